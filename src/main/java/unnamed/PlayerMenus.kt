/*
 * Builds the player's side-panel menus (audio, subtitles and video quality) and resolves what a
 * playback request should play from the catalog: a series' episodes, merged links for a title, or
 * an entry from a list URL. Most of its interface overrides are empty or return fixed values. The
 * real work sits in loadTrackInfo and the companion helpers. The menu builders turn the player's
 * current track groups into MenuItem lists and hand them to showPanel. showPanel opens a dialog on
 * the end edge, records it in activeDialog and, inside MainActivity, shrinks the player area to
 * sit beside it. The class also chooses a metadata decoder per MIME type, finds the
 * OpenSSLSocketImpl class for Conscrypt sockets and wraps DNS lookups.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder
import unnamed.IcyMetadataDecoder as IcyDecoder
import androidx.media3.extractor.metadata.id3.Id3Decoder
import unnamed.SampleParser as SpliceInfoDecoder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartatec.tv.MainActivity
import com.gartatec.tv.R
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import javax.net.ssl.SSLSocket
import kotlin.math.abs

/**
 * Instances differ only in kind, which changes nothing except toString for kinds 14 and 6; the
 * companion keeps shared instances built from fixed kind values.
 */
class PlayerMenus(val kind: Byte)
    : ContextKey,
      TlsProvider,
      SocketAdapter,
      MetadataSink,
      TrackSelector,
      TrackObserver,
      ReadyListener,
      ResetListener,
      ErrorListener,
      DecoderHolder {

    /**
     * Pass-through: the value comes back unchanged.
     */
    override fun adjust(value: Long): Long = value

    override fun onStart() { }

    override fun onStop() { }

    override fun onSink(sink: Sink, flag: Boolean) { }

    override fun onPause() { }

    override fun onResume() { }

    /**
     * Returns null when nothing matches. An empty listUrl selects the catalog path (series or
     * title); otherwise the entry is looked up in the list at listUrl. The number prefers a
     * positive request.number, then the cache lookups. Example: request.number 0, altName lookup
     * null, name lookup 5 gives number 5.
     */
    suspend fun loadTrackInfo(context: Context, request: PlayerRequest): TrackInfo? {
        // The cache is loaded before the lookupNumber calls below read from it.
        CatalogCache.load(context)
        var number = 0
        if (request.listUrl.isEmpty()) {
            val query = TitleQuery(request.name, request.isSeries, request.group, request.extra)
            number = request.number.takeIf { it > 0 }
                ?: CatalogCache.lookupNumber(request.altName(), request.isSeries)
                ?: CatalogCache.lookupNumber(request.name, request.isSeries)
                ?: 0

            // A series yields null when it is not found or has no episodes. Its title gains the
            // subtitle in parentheses, as in "Name (Sub)", and its episodes are grouped by
            // groupTracks.
            if (request.isSeries) {
                val series = CatalogApi.findSeries(context, query) ?: return null
                val episodes = CatalogApi.fetchEpisodes(context, request.group, series)
                if (episodes.isEmpty()) return null
                val title = if (!series.subtitle.isBlank()) series.name + " (" + series.subtitle + ")" else series.name
                return TrackInfo(request, title, null, groupTracks(episodes), number, false)
            }

            // A movie-like title carries its merged links and an empty item list.
            val links = mergeMatchingTitles(context, query)
            if (links != null) {
                return TrackInfo(request, links.name, links, emptyList(), number, false)
            }
            // Without the fallback setting, an unmatched title ends here with null.
            if (!Config.fallbackEnabled) return null

            // Fallback: exact name match in the full title list.
            val fallback = CatalogApi.fetchTitles(context, request.group, false)
                .firstOrNull { it.name == request.name }
            // Only this fallback result sets the last flag to true, and its number is always 0.
            return fallback?.let { TrackInfo(request, it.name, it, emptyList(), 0, true) }
        }

        // The first entry whose name matches regardless of case wins.
        val entries = CatalogApi.fetchList(context, request.listUrl)
        val entry = entries.firstOrNull { it.name.equals(request.name, ignoreCase = true) } ?: return null
        // A non-numeric or empty entry number gives 0 when the request has no positive number.
        number = request.number.takeIf { it > 0 } ?: entry.number.toIntOrNull() ?: 0
        val title = if (!entry.subtitle.isBlank()) "${entry.name} (${entry.subtitle})" else entry.name
        return TrackInfo(request, title, null, groupTracks(entry.episodes), number, false)
    }

    // Merges the links of every title whose simplified name matches the query's.
    suspend fun mergeMatchingTitles(context: Context, query: TitleQuery): TitleLinks? {
        // The query name and every title name pass through the same normalize-then-simplify chain,
        // so names that differ only in what those two calls strip still compare equal.
        val key = CatalogApi.simplify(CatalogCache.normalize(query.name))
        val titles = CatalogApi.fetchTitles(context, query.group)
        val similar = titles.filter { CatalogApi.simplify(CatalogCache.normalize(it.name)) == key }
        // Without an exact name in the group list, a separate fetchTitle result is used, so the
        // exact title may come from outside that list.
        val exact = titles.firstOrNull { it.name == query.name } ?: CatalogApi.fetchTitle(context, query)

        val first = if (exact != null) listOf(exact) else emptyList()
        // The exact title goes first, and similar titles with the same name are left out so it is
        // not merged twice. Its URLs therefore lead each source's list. Example: exact s1:[u1] and
        // similar s1:[u2,u1] give s1:[u1,u2].
        val merged = first + similar.filter { it.name != exact?.name }
        if (merged.isEmpty()) return null

        // A LinkedHashMap keeps sources in the order they are first seen.
        val links = LinkedHashMap<String, List<String>>()
        for (title in merged) {
            for ((source, urls) in title.links) {
                val current = links[source] ?: emptyList()
                // distinct keeps the first occurrence of each URL, so earlier titles keep their
                // URL order.
                links[source] = (current + urls).distinct()
            }
        }
        // Falls back to the query's own name when no exact title was found.
        return TitleLinks(exact?.name ?: query.name, links)
    }

    /**
     * Matches by class-name prefix, so only sockets whose class is in the Play services Conscrypt
     * package are accepted.
     */
    override fun isSupported(socket: SSLSocket): Boolean =
        socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")

    override fun buildAdapter(socket: SSLSocket): SocketDelegate {
        // Walks up the class hierarchy until the OpenSSLSocketImpl class is found.
        var c: Class<*> = socket.javaClass
        // The starting class is kept for the error message, because c moves up the hierarchy.
        val socketClass = c
        while (c.simpleName != "OpenSSLSocketImpl") {
            // Reaching a class with no superclass means OpenSSLSocketImpl is absent, and the
            // search stops with an AssertionError.
            c = c.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return DelegateAdapter(c)
    }

    /**
     * Accepts exactly the five MIME types createDecoder handles, so createDecoder never throws for
     * a format this returned true for.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType
                || "application/x-scte35" == mimeType || "application/x-icy" == mimeType
                || "application/vnd.dvb.ait" == mimeType
    }

    /**
     * Each call builds a new decoder. Any MIME type outside the five listed throws
     * IllegalArgumentException.
     */
    override fun createDecoder(format: Format): MetadataDecoder {
        return when (format.sampleMimeType) {
            "application/vnd.dvb.ait" -> AppInfoTableDecoder()
            "application/x-icy"       -> IcyDecoder()
            "application/id3"         -> Id3Decoder(null)
            "application/x-emsg"      -> EventMessageDecoder()
            "application/x-scte35"    -> SpliceInfoDecoder()
            else -> throw IllegalArgumentException(
                "Attempted to create decoder for unsupported MIME type: " + format.sampleMimeType
            )
        }
    }

    override fun onReset() { }

    /**
     * Always declines the sink.
     */
    override fun accept(media: Sink): Boolean = false

    /**
     * Returns every address for the host. A NullPointerException from the lookup becomes an
     * UnknownHostException, so callers need to catch only that type.
     */
    override fun lookup(host: String): List<InetAddress> {
        return try {
            // Android may throw a NullPointerException instead of the expected UnknownHostException.
            InetAddress.getAllByName(host).toList()
        } catch (npe: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $host").apply {
                // The original exception is kept as the cause.
                initCause(npe)
            }
        }
    }

    override fun onTrackChanged(track: Track) { }

    override fun onTrackSeek(track: Track, position: Long) { }

    /**
     * Each session wraps the request with the default runner and this instance.
     */
    override fun createSession(request: SessionRequest): Session = WrappedSession(
        SessionRunner.DEFAULT,
        this,
        request
    )

    /**
     * Kinds 14 and 6 print fixed strings; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (this.kind.toInt()) {
            14 -> "NoDeclaredBrand"
            6 -> "{}"
            else -> super.toString()
        }
    }

    companion object {

        val KIND_13: PlayerMenus = PlayerMenus(13)
        val KIND_2: PlayerMenus = PlayerMenus(2)
        val KIND_11: PlayerMenus = PlayerMenus(11)
        val KIND_19: PlayerMenus = PlayerMenus(19)
        val KIND_0: PlayerMenus = PlayerMenus(0)
        val KIND_10: PlayerMenus = PlayerMenus(10)
        val KIND_20: PlayerMenus = PlayerMenus(20)
        val KIND_16: PlayerMenus = PlayerMenus(16)
        val KIND_4: PlayerMenus = PlayerMenus(4)
        val KIND_7: PlayerMenus = PlayerMenus(7)
        val KIND_17: PlayerMenus = PlayerMenus(17)
        val KIND_18: PlayerMenus = PlayerMenus(18)
        val KIND_14: PlayerMenus = PlayerMenus(14)
        val KIND_6: PlayerMenus = PlayerMenus(6)
        val KIND_3: PlayerMenus = PlayerMenus(3)
        val KIND_1: PlayerMenus = PlayerMenus(1)
        val KIND_5: PlayerMenus = PlayerMenus(5)
        val KIND_12: PlayerMenus = PlayerMenus(12)

        /**
         * Volatile, so the dialog set by showPanel is seen from any thread. Each call of showPanel
         * replaces it with the newest dialog.
         */
        @Volatile
        @JvmField
        var activeDialog: Dialog? = null

        /**
         * Clears the text so only the icon shows. minWidth is the icon plus horizontal padding.
         * Example: textSize 20 px and factor 1.5 give a 30 px icon.
         */
        fun applyTextIcon(view: TextView, icon: Int, factor: Float) {
            view.text = ""
            // Truncated to whole pixels; the same size is used for the drawable and minWidth.
            val s = (view.textSize * factor).toInt()
            view.setCompoundDrawablesRelative(
                PlayerMenus.Companion.tintedIcon(view.context, icon, s, view.textColors),
                null, null, null
            )
            view.compoundDrawablePadding = 0
            view.minWidth = s + view.paddingStart + view.paddingEnd
            view.gravity = Gravity.CENTER
        }

        /**
         * Requires an even length. Each output byte is the first character's Hex.digit value
         * shifted left 4 plus the second's. Example: values 10 and 5 give 165, stored as byte -91.
         */
        fun decodeHex(s: String): Bytes {
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val pos = i * 2
                val high = Hex.digit(s[pos]) shl 4
                result[i] = (Hex.digit(s[pos + 1]) + high).toByte()
            }
            return Bytes(result)
        }

        /**
         * The source string is stored in utf8 alongside its encoded bytes.
         */
        fun encodeUtf8(l: String): Bytes {
            val bytes = Bytes(l.toByteArray(Charsets.UTF_8))
            bytes.utf8 = l
            return bytes
        }

        /**
         * Keys are ordered by a KeyComparator built from s. Each key yields one pair per value, in
         * the list's order. A key with an empty list yields none.
         */
        fun flattenHeaders(s: String, map: Map<String, List<String>>): ArrayList<HeaderPair> {
            val keys = map.keys.sortedWith(KeyComparator(s, 0))
            val result = ArrayList<HeaderPair>()

            for (key in keys) {
                val values = map[key] ?: emptyList()
                for (value in values) {
                    result.add(HeaderPair(key, value))
                }
            }

            return result
        }

        /**
         * Entries are grouped by (season, episode). Within a group, links are merged per source
         * with duplicates removed. The result is sorted by season, then episode. Each entry needs
         * a non-null season and episode, because both key parts are forced non-null.
         */
        fun groupTracks(list: List<ProgramKey>): List<ProgramItem> {
            val grouped = list.groupBy { Pair(it.season, it.episode) }

            val items = grouped.map { (key, entries) ->
                val sources = LinkedHashMap<String, List<String>>()
                for (entry in entries) {
                    val current = sources[entry.source] ?: emptyList()
                    sources[entry.source] = (current + entry.links).distinct()
                }
                ProgramItem(key.first!!, key.second!!, sources)
            }

            return items.sortedWith(compareBy<ProgramItem>({ it.season }, { it.episode }))
        }

        /**
         * Priority: a non-blank label, then a language code other than blank or "und", shown as
         * its Brazilian Portuguese name with the first letter uppercased, then the
         * default-language string. Example: "en" gives "inglês", then "Inglês".
         */
        fun languageLabel(activity: Activity, codigo: String?, rotulo: String?): String {
            if (rotulo != null && !rotulo.isBlank()) {
                return rotulo
            } else if (codigo != null && !codigo.isBlank() && codigo != "und") {
                var label = Locale(codigo).getDisplayLanguage(Locale("pt", "BR"))
                if (label.isNotEmpty()) {
                    val c = label[0].toString().uppercase(Locale.ROOT)
                    label = c + label.substring(1)
                }

                return label
            } else {
                return activity.getString(R.string.player_idioma_padrao)
            }
        }

        /**
         * mutate gives this drawable its own state, so the tint does not reach other users of the
         * same resource. A missing drawable returns null. The bounds are a square of side size.
         */
        fun tintedIcon(context: Context, icon: Int, size: Int, list: ColorStateList?): Drawable? {
            val drawable = AppUtils.drawable(context, icon)?.mutate() ?: return null
            drawable.setBounds(0, 0, size, size)
            if (list != null) {
                drawable.setTintList(list)
            }

            drawable.setBounds(0, 0, size, size)
            return drawable
        }

        /**
         * Copies the whole array, so later writes to bs do not reach the returned Bytes.
         */
        fun ofBytes(bs: ByteArray): Bytes {
            val count = bs.size
            AppPrefs.checkOffsetAndCount(bs.size.toLong(), 0L, count.toLong())
            return Bytes(bs.copyOfRange(0, count))
        }

        /**
         * The icon is 1.1 times the text size, and the gap is 30% of the icon. Example: textSize
         * 40 px gives a 44 px icon and 13 px padding.
         */
        fun applyEndIcon(view: TextView, icon: Int) {
            val s = (view.textSize * 1.1f).toInt()
            view.setCompoundDrawablesRelative(
                null, null,
                PlayerMenus.Companion.tintedIcon(view.context, icon, s, view.textColors),
                null
            )
            view.compoundDrawablePadding = (s * 0.3f).toInt()
        }

        /**
         * Returns null for an empty list and the first item when no saved position maps to an
         * item. Otherwise it returns the saved item, or the one after it when the rule below
         * applies.
         */
        fun resolveSelected(context: Context, info: TrackInfo): ProgramItem? {
            if (info.items.isEmpty()) return null

            val saved = AppUtils.savedPosition(context, info.title)
            val current = saved?.let { info.find(it.first, it.second) }

            if (current != null) {
                val key = info.progressKey(current)
                // Progress lives in the "progresso" preferences: "v|" plus the key holds the
                // watched flag, and the bare key holds the stored position.
                val assistido = context.getSharedPreferences("progresso", Context.MODE_PRIVATE)
                    .getBoolean("v|$key", false)

                // A watched item without a saved position moves on to the next one.
                if (assistido && context.getSharedPreferences("progresso", Context.MODE_PRIVATE).getLong(key, 0L) <= 0L) {
                    // When the saved item is the last one, the watched item itself is returned.
                    val next = info.nextAfter(current)
                    if (next != null) return next
                }

                return current
            } else {
                return info.items.first()
            }
        }

        /**
         * No external subtitles, zero offset and no-op callbacks, so the sync row never appears
         * and the size choice triggers nothing afterwards.
         */
        fun showSubtitleMenu(activity: Activity, player: ExoPlayer) {
            PlayerMenus.Companion.buildTrackMenu(
                activity,
                player,
                {},
                emptyList(),
                null,
                0.0,
                {},
                {}
            )
        }

        fun showQualityMenu(activity: Activity, player: ExoPlayer) {
            // Only positive heights from video groups count; duplicates are removed and the
            // highest comes first.
            val heights = player.currentTracks.groups
                .filter { it.type == C.TRACK_TYPE_VIDEO }
                .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).height } }
                .filter { it > 0 }
                .distinct()
                .sortedDescending()
            // A maxVideoHeight of Int.MAX_VALUE means no cap, which marks Auto as selected.
            val qualidadeAlvo = player.trackSelectionParameters.maxVideoHeight

            val opcoes = arrayListOf(
                MenuItem(
                    title = activity.getString(R.string.player_qualidade_auto),
                    subtitle = activity.getString(R.string.player_qualidade_auto_dica),
                    selected = qualidadeAlvo == Int.MAX_VALUE,
                    action = PlayerAction(player, 3)
                )
            )

            for (height in heights) {
                // Thresholds go from highest down. Example: 2160 gives 4K, 1080 Full HD, 720 HD
                // and 480 "480p".
                val label = when {
                    height >= 2000 -> "4K"
                    height >= 1000 -> "Full HD (1080p)"
                    height >= 700 -> "HD (720p)"
                    else -> "${height}p"
                }

                opcoes.add(
                    MenuItem(
                        title = label,
                        selected = qualidadeAlvo == height,
                        action = QualityAction(player, height)
                    )
                )
            }

            // With zero or one height there is nothing to choose, so an extra row with an empty
            // action is added.
            if (heights.size <= 1) {
                opcoes.add(
                    MenuItem(
                        title = activity.getString(R.string.player_qualidade_unica),
                        action = {}
                    )
                )
            }

            val titulo = activity.getString(R.string.player_qualidade)
            PlayerMenus.Companion.showPanel(activity, titulo, opcoes)
        }

        /**
         * Rows are added in a fixed order: audio, no subtitle, embedded text, external, sync,
         * size. The size row is always added, so the list is never empty and showPanel only skips
         * it for a finishing or destroyed activity.
         */
        fun buildTrackMenu(
            activity: Activity,
            player: ExoPlayer,
            onSizeChanged: () -> Unit,
            externalSubtitles: List<SubtitleTrack>,
            currentExternal: SubtitleTrack?,
            offset: Double,
            onSubtitleSelected: (SubtitleTrack?) -> Unit,
            onSyncChanged: (Double) -> Unit
        ) {
            val items = ArrayList<MenuItem>()

            val audioGroups = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
            // Audio rows appear only when there is more than one audio group to choose from.
            if (audioGroups.size > 1) {
                for (group in audioGroups) {
                    // The group's first track format supplies the language and label for the whole
                    // group.
                    val format = group.getTrackFormat(0)
                    val title = activity.getString(
                        R.string.player_audio_item,
                        PlayerMenus.Companion.languageLabel(activity, format.language, format.label)
                    )
                    // Channel counts appear only above stereo. Example: 6 gives "6 canais".
                    val channels = format.channelCount.takeIf { it > 2 }?.let { "$it canais" }
                    items.add(
                        MenuItem(
                            title = title,
                            subtitle = channels,
                            selected = group.isSelected,
                            action = TrackAction(player, group, 7)
                        )
                    )
                }
            }

            // Text tracks that were not added from an external subtitle file.
            val textGroups = player.currentTracks.groups.filter { group ->
                group.type == C.TRACK_TYPE_TEXT &&
                    (0 until group.length).none { group.getTrackFormat(it).id == "gartatec-legenda-externa" }
            }

            // A chosen external subtitle always means "no subtitle" is off. Otherwise it is on
            // when text tracks are disabled or no embedded group is selected.
            val semLegenda = if (currentExternal == null) {
                player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT) ||
                    textGroups.none { it.isSelected }
            } else {
                false
            }

            // The "no subtitle" row appears only when there is at least one subtitle to turn off.
            if (textGroups.isNotEmpty() || externalSubtitles.isNotEmpty()) {
                items.add(
                    MenuItem(
                        title = activity.getString(R.string.player_sem_legenda),
                        selected = semLegenda,
                        action = TrackAction(onSubtitleSelected, player, 8)
                    )
                )
            }

            for (group in textGroups) {
                val format = group.getTrackFormat(0)
                val title = activity.getString(
                    R.string.player_legenda_item,
                    PlayerMenus.Companion.languageLabel(activity, format.language, format.label)
                )
                // An embedded group never shows as selected while "no subtitle" is on, even if the
                // player still marks it selected.
                items.add(
                    MenuItem(
                        title = title,
                        selected = group.isSelected && !semLegenda,
                        action = TrackChoice(format, player, group, 3)
                    )
                )
            }

            // An external track is marked selected when its id equals the current external id.
            for (track in externalSubtitles) {
                val title = activity.getString(R.string.player_legenda_item, track.label)
                items.add(
                    MenuItem(
                        title = title,
                        selected = currentExternal?.id == track.id,
                        action = TrackAction(onSubtitleSelected, track, 9)
                    )
                )
            }

            if (currentExternal != null) {
                val title = activity.getString(R.string.player_sincronia_legenda)
                // Example: offset = 1.5 gives "1,5" and offset = -2.0 gives "2". The sign selects the delay
                // or advance text.
                val amount = abs(offset).toString().removeSuffix(".0").replace('.', ',')
                // Zero gives the original-timing text. A positive offset uses the delay text and a
                // negative one the advance text, each with the unsigned amount.
                val description = when {
                    offset == 0.0 -> activity.getString(R.string.player_sincronia_original)
                    offset > 0.0  -> activity.getString(R.string.player_sincronia_atrasar, amount)
                    else     -> activity.getString(R.string.player_sincronia_adiantar, amount)
                }

                items.add(
                    MenuItem(
                        title = title,
                        subtitle = description,
                        action = SyncAction(activity, offset, onSyncChanged)
                    )
                )
            }

            val sizes = activity.resources.getStringArray(R.array.tamanhos_legenda)
            val sizeTitle = activity.getString(R.string.player_tamanho_legenda)
            // The saved index defaults to 1 and is clamped into the array. Example: 7 with four
            // sizes shows index 3.
            val savedSize = AppPrefs.prefs.getInt("legenda", 1)
            val currentSize = sizes[savedSize.coerceIn(0..sizes.size - 1)]
            items.add(
                MenuItem(
                    title = sizeTitle,
                    subtitle = currentSize,
                    action = TrackChoice(activity, sizes, onSizeChanged, 2)
                )
            )

            val titulo = activity.getString(R.string.player_audio_legenda)
            // The hint appears only when there is at most one audio group and no subtitles.
            val subtitulo = if (audioGroups.size <= 1 && textGroups.isEmpty() && externalSubtitles.isEmpty())
                activity.getString(R.string.faixas_so_uma) else null
            PlayerMenus.Companion.showPanel(activity, titulo, items, subtitulo)
        }

        fun showPanel(
            activity: Activity,
            titulo: String,
            itens: List<MenuItem>,
            subtitulo: String? = null
        ) {
            // Does nothing for a finishing or destroyed activity or an empty list; activeDialog
            // changes only past this check.
            if (!activity.isFinishing && !activity.isDestroyed && !itens.isEmpty()) {
                val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                activeDialog = dialog
                val view: View = LayoutInflater.from(activity).inflate(R.layout.painel_lateral, null)
                view.findViewById<TextView>(R.id.painelTitulo).text = titulo
                val subtitleView = view.findViewById<TextView>(R.id.painelSubtitulo)
                subtitleView.text = subtitulo ?: ""
                // A blank or null subtitle is hidden rather than left empty.
                subtitleView.visibility = if (subtitulo != null && !subtitulo.isBlank()) View.VISIBLE else View.GONE
                if (VrMode.enabled) {
                    val dica = view.findViewById<TextView?>(R.id.painelDica)
                    if (dica != null) dica.setText(R.string.vr_painel_dica)
                }

                val panelList = view.findViewById<RecyclerView>(R.id.painelLista)
                panelList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                // In VR mode a close row is appended. Its empty action suggests that closing comes
                // from the adapter's dialog action.
                val itemsList = if (VrMode.enabled)
                    itens + MenuItem(
                        title = activity.getString(R.string.vr_fechar),
                        icon = R.drawable.ic_close,
                        action = {}
                    )
                else itens

                panelList.adapter = PanelAdapter(itemsList, DialogAction(dialog, 11))
                val vrWindow = activity is MainActivity
                // The width is 440 dp inside MainActivity and 520 dp elsewhere. Example: density 2
                // gives 880 or 1040 px.
                val widthDp = if (vrWindow) 440 else 520
                val width = (widthDp * activity.resources.displayMetrics.density).toInt()
                dialog.setContentView(view, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT))

                dialog.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The panel sits on the end edge at full height.
                    setGravity(Gravity.END)

                    // MainActivity gets no dim. Other activities dim the content behind the panel
                    // to 35%.
                    if (vrWindow) {
                        clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    } else {
                        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        setDimAmount(0.35f)
                    }

                    setWindowAnimations(android.R.style.Animation_Translucent)
                }

                if (VrMode.enabled) {
                    dialog.setCanceledOnTouchOutside(true)
                }

                dialog.setOnDismissListener(PanelDismissListener(dialog, activity))
                val main = if (vrWindow) activity as MainActivity else null

                // Shrinks the player area so it stays visible beside the panel.
                if (main != null) {
                    // The panel width used here is always the 440 dp MainActivity width.
                    val panelWidthPx = (440.0f * activity.resources.displayMetrics.density).toInt()

                    val handler = main.handler
                    // Pending panelTask callbacks are removed before any resize.
                    handler.removeCallbacks(main.panelTask)

                    val listViewGroup = main.listPanel
                    // The player is resized only while listPanel is not visible.
                    if (listViewGroup.visibility != View.VISIBLE) {
                        handler.removeCallbacks(main.bannerTask)

                        val bannerView = main.banner
                        bannerView.visibility = View.GONE

                        val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
                        val density = main.resources.displayMetrics.density
                        val margin = 16.0f * density
                        val playerGroup = main.palco
                        // Example: density 2 and a 1920×1080 root give left and top 32, right
                        // 1920-880-16 = 1024 and bottom 1048.
                        playerGroup.resize(
                            margin,
                            margin,
                            root.width - panelWidthPx - 8.0f * density,
                            root.height - margin
                        )
                    }
                }

                dialog.show()
                // Runs after show, once the dialog's window is in place.
                VrMode.adjustWindow(dialog.window)

                // The list scrolls to the first selected row, or to the top when none is selected.
                val selectedIndex = itemsList.indexOfFirst { it.selected }
                val initial = if (selectedIndex >= 0) selectedIndex else 0

                panelList.scrollToPosition(initial)
                // The posted ListScroll repeats the scroll for the same index after the list has
                // laid out.
                panelList.post(ListScroll(panelList, initial, 1))
            }
        }

    }
}
