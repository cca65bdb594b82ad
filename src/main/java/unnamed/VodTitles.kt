/*
 * Types for choosing and playing catalogue titles. PlayerRequest says what to play and is
 * Serializable, so it fits in a Bundle or Intent. MediaItem pairs a request with a TMDB id, and
 * TrackInfo holds the resolved links or episode list, with lookups for an episode, the next one
 * and the saved-progress key. Small global objects hold the fallback switch and VR panel
 * placement, and AppUtils reads a series' last-watched episode from the "progresso" preferences.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.Window

/** O que tocar: um título do catálogo (listUrl vazio) ou o de uma lista M3U (listUrl). */
data class PlayerRequest(
    val name: String,
    val isSeries: Boolean,
    val listUrl: String = "",
    val group: String = "",
    val extra: String = "",
    val number: Int = 0,
    val episode: Int = 0,
    val year: Int = 0,
    val streamId: String = "",
    val season: Int = 0,
) : java.io.Serializable {
    val title: String get() = name

    /** O mesmo pedido, começando neste episódio. */
    fun at(item: ProgramItem): PlayerRequest = copy(season = item.season, episode = item.episode)

    /** O nome alternativo (extra, p.ex. o título original) ou, sem ele, o próprio nome. */
    fun altName(): String = extra.ifBlank { name }
}

/** Um título com o id do TMDB (0 = procurar pelo nome), para a ficha e o logo do player. */
class MediaItem(@JvmField val stream: PlayerRequest, @JvmField val tmdbId: Int) {
    fun isSeries(): Boolean = stream.isSeries
}

/** Título resolvido: os links de um filme ou os episódios de uma série. */
class TrackInfo(
    @JvmField val request: PlayerRequest,
    @JvmField val title: String,
    @JvmField val links: TitleLinks?,
    @JvmField val items: List<ProgramItem>,
    @JvmField val number: Int,
    @JvmField val fallback: Boolean,
) {
    /**
     * A request not flagged as a series still counts as one when any episode has a season above 0.
     */
    fun isSeries(): Boolean = request.isSeries || items.any { it.season > 0 }

    /**
     * If a season/episode pair repeats, the first match wins.
     */
    fun find(season: Int, episode: Int): ProgramItem? = items.firstOrNull { it.season == season && it.episode == episode }

    /** Chave da posição salva em "progresso": o título, mais temporada e episódio numa série. */
    fun progressKey(item: ProgramItem?): String = if (item == null) title else "$title|${item.season}|${item.episode}"

    fun nextAfter(item: ProgramItem): ProgramItem? {
        // indexOf uses data-class equality, so an equal copy also matches; an item not in the
        // list, or the last one, gives null.
        val i = items.indexOf(item)
        return if (i < 0) null else items.getOrNull(i + 1)
    }
}

/**
 * Data class: equality compares season, episode and the whole sources map, which
 * TrackInfo.nextAfter relies on.
 */
data class ProgramItem(val season: Int, val episode: Int, val sources: Map<String, List<String>>)

data class ProgramKey(val season: Int?, val episode: Int?, val source: String, val links: List<String>)

data class TitleQuery(val name: String, val isSeries: Boolean, val group: String, val extra: String)

data class TitleLinks(val name: String, val links: Map<String, List<String>>)

/** Uma URL de vídeo do título; source é o nome da fonte. */
class VodSource(@JvmField val source: String, @JvmField val url: String)

/** Legenda externa (arquivo .srt/.vtt de uma fonte "legenda" ou "legenda:<idioma>"). */
class SubtitleTrack(@JvmField val id: String, @JvmField val label: String, @JvmField val url: String, private val lang: String?) {
    fun language(): String? = lang
}

/** Uma linha dos painéis laterais. */
data class MenuItem(
    val title: String,
    val subtitle: String? = null,
    val selected: Boolean = false,
    val icon: Int = 0,
    val action: () -> Unit,
)

object Config {
    /** Permite a última tentativa: o nome exato na lista completa de títulos do grupo. */
    @JvmField
    var fallbackEnabled: Boolean = true
}

object VrMode {
    @JvmField
    var enabled: Boolean = false

    /** No modo VR os painéis ficam no centro da tela. */
    fun adjustWindow(window: Window?) {
        // Does nothing outside VR mode or with a null window.
        if (enabled) window?.setGravity(Gravity.CENTER)
    }
}

object AppUtils {
    /**
     * A missing resource id yields null instead of an exception.
     */
    fun drawable(context: Context, id: Int): Drawable? =
        try { context.getDrawable(id) } catch (e: android.content.res.Resources.NotFoundException) { null }

    /** Último (temporada, episódio) assistido da série, salvo em "progresso" como "u|título" = "T|E". */
    fun savedPosition(context: Context, title: String): Pair<Int, Int>? {
        val v = context.getSharedPreferences("progresso", Context.MODE_PRIVATE).getString("u|$title", null) ?: return null
        // Example: "2|7" gives (2, 7); if either part is not a number, the result is null.
        val season = v.substringBefore('|').toIntOrNull() ?: return null
        val episode = v.substringAfter('|').toIntOrNull() ?: return null
        return season to episode
    }
}
