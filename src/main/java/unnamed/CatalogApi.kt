/*
 * Turns M3U text into entries keyed by show name, read from cached group files or from downloaded
 * lists. parse groups every link under the title left after stripping an SxxEyy tag. group loads
 * and parses a cached file on the IO dispatcher, and findSeries, fetchTitles and fetchTitle filter
 * that result. A series is an entry with at least one season-numbered link that is not a subtitle.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Catálogo VOD em listas M3U. O catálogo de um grupo é o arquivo "<grupo>.m3u" (todo o catálogo:
 * "vod.m3u") do cache de arquivos; a lista de um título vem da sua URL. Um "#EXTINF" com "Nome S01E02"
 * é um episódio; a fonte de cada link é o host da URL; links .srt/.vtt são legendas ("legenda" ou
 * "legenda:<tvg-language>").
 */
object CatalogApi {
    /**
     * number holds the tvg-chno text; episodes keeps every link of the name, subtitle links
     * included.
     */
    class Entry(val name: String, val subtitle: String, val number: String, val episodes: List<ProgramKey>)

    /**
     * The lazy group 1 plus the separator run drops trailing dots, spaces, underscores and dashes.
     * "Show.S01E02" gives name "Show", season 1 and episode 2, while "S1 E3" alone gives an empty
     * name.
     */
    private val EPISODIO = Regex("^(.*?)[\\s._-]*[Ss](\\d{1,3})\\s*[Ee](\\d{1,4})")

    private val ATRIBUTOS = listOf("tvg-language", "subtitulo", "tvg-chno").associateWith { Regex("$it=\"([^\"]*)\"") }

    private fun attr(attrs: String, key: String): String =
        ATRIBUTOS.getValue(key).find(attrs)?.groupValues?.get(1) ?: ""

    fun parse(text: String): List<Entry> {
        val names = LinkedHashMap<String, Triple<String, String, MutableList<ProgramKey>>>()
        var attrs = ""
        var title: String? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            if (line.startsWith("#EXTINF")) {
                // attrs is the text before the first comma; a line without a comma gives the whole
                // line as attrs and an empty title.
                attrs = line.substringBefore(',')
                title = line.substringAfter(',', "").trim()
            } else if (line.isNotEmpty() && !line.startsWith("#") && title != null) {
                val match = EPISODIO.find(title)
                // An empty stripped name falls back to the whole title, so "S01E02" alone becomes
                // its own name.
                val name = match?.groupValues?.get(1)?.trim()?.ifEmpty { null } ?: title
                val ext = line.substringBefore('?').substringAfterLast('.').lowercase()
                val lang = attr(attrs, "tvg-language")
                val source = if (ext == "srt" || ext == "vtt") (if (lang.isEmpty()) "legenda" else "legenda:$lang")
                    else line.substringAfter("://").substringBefore('/')
                // The first line of a name fixes its subtitle and number, and attributes on later
                // lines of the same name are ignored. LinkedHashMap keeps first-seen order.
                val entry = names.getOrPut(name) { Triple(attr(attrs, "subtitulo"), attr(attrs, "tvg-chno"), ArrayList()) }
                entry.third.add(ProgramKey(match?.groupValues?.get(2)?.toInt(), match?.groupValues?.get(3)?.toInt(), source, listOf(line)))
                title = null
            }
        }
        return names.map { (n, e) -> Entry(n, e.first, e.second, e.third) }
    }

    private fun isSeries(e: Entry) = e.episodes.any { it.season != null && !it.source.startsWith("legenda") }

    /**
     * Groups link lists by source, flattens each one and drops repeats; subtitle sources become
     * keys too.
     */
    private fun links(e: Entry): TitleLinks =
        TitleLinks(e.name, e.episodes.groupBy({ it.source }, { it.links }).mapValues { it.value.flatten().distinct() })

    private suspend fun group(context: Context, group: String, force: Boolean = false): List<Entry> {
        val text = withContext(Dispatchers.IO) {
            // A blank group reads the whole catalogue file; a null read gives an empty list.
            ContentLoader().loadCachedFile(context, if (group.isBlank()) "vod.m3u" else "$group.m3u", force)
        }
        return if (text == null) emptyList() else parse(text)
    }

    /** A chave de um nome já normalizado: só letras e dígitos, como na busca. */
    fun simplify(name: String): String = ChannelStore.keyFor(name)

    suspend fun findSeries(context: Context, query: TitleQuery): Entry? {
        val key = simplify(CatalogCache.normalize(query.name))
        // Both sides go through normalize and then simplify before comparing; the first matching
        // series wins.
        return group(context, query.group).firstOrNull { isSeries(it) && simplify(CatalogCache.normalize(it.name)) == key }
    }

    /**
     * Keeps only links that have both numbers; subtitle links whose title carried SxxEyy pass too.
     */
    fun fetchEpisodes(context: Context, group: String, series: Entry): List<ProgramKey> =
        series.episodes.filter { it.season != null && it.episode != null }

    suspend fun fetchTitles(context: Context, group: String, force: Boolean = false): List<TitleLinks> =
        group(context, group, force).filter { !isSeries(it) }.map { links(it) }

    /**
     * Searches the whole catalogue rather than query.group, with an exact, case-sensitive name
     * match.
     */
    suspend fun fetchTitle(context: Context, query: TitleQuery): TitleLinks? =
        fetchTitles(context, "").firstOrNull { it.name == query.name }

    suspend fun fetchList(context: Context, url: String): List<Entry> = withContext(Dispatchers.IO) {
        val text = HttpClientProvider.getText(url)
        // Um filme da lista vira o item único T0E0.
        if (text == null) emptyList() else parse(text).map { e ->
            Entry(e.name, e.subtitle, e.number, e.episodes.map { if (it.season == null) it.copy(season = 0, episode = 0) else it })
        }
    }
}
