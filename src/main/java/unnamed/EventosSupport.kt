/*
 * Shared pieces of the events and radio screens. It holds the list-host constant and the event and
 * section models. A generic RecyclerView adapter is built from an inflate function and a bind
 * function. carregarImagem clears an ImageView and then enqueues an async load. fetchGenres keeps
 * the genres of schedule lines that overlap a time window. The two radio loaders share one cached
 * file: RadiosRefresher downloads the list and writes "radios.txt" into filesDir through
 * Log2.writeFile, and RadiosLoader later reads the same path through Log2.readText. Both parse the
 * text line by line into NamedLink values.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.gartatec.tv.EventosActivity
import com.gartatec.tv.RadiosActivity
import kotlinx.coroutines.CoroutineScope

/** Host of the lists that have no address in the code: radios, schedule pages, genres, streams. */
internal const val SERVIDOR_LISTAS = "https://catalog-host.example/"

class Liga(val name: String, val logo: String?)

/** One scoreboard competition; [status] is the ESPN state "pre", "in" or "post". */
class EventoItem(
    val status: String,
    val startMillis: Long,
    val endMillis: Long,
    val league: Liga,
    val homeTeam: String,
    val awayTeam: String,
    val homeLogo: String?,
    val awayLogo: String?,
    val score: String,
    val liveDetail: String,
    val channel: String
) {
    val leagueLogo: String? get() = league.logo

    fun isLive(now: Long): Boolean = status == "in"
}

enum class ItemType { EVENTO }

class SectionItem(val title: String, val cards: List<CardItem>, val type: ItemType)

/**
 * Hands the block to BaseActivity.postLayout for the given activity.
 */
fun postToUi(activity: Activity, block: () -> Unit) = BaseActivity.postLayout(activity, block)

/** Merged suspend lambda of EventosActivity; kind 6 runs the events loop in the given scope. */
class ActivityAction(private val activity: EventosActivity, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadEventos(scope)
}

/** Adapter of one list of items, each view made by [criar] and filled by [ligar]. */
class BindAdapter<T>(private val criar: (ViewGroup) -> View, private val ligar: (View, T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<T> = emptyList()

    /**
     * Replaces the list and rebinds every row through notifyDataSetChanged; there is no diffing,
     * so each call redraws the whole list.
     */
    fun submitList(lista: List<T>) {
        items = lista
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecyclerItemViewHolder(criar(parent))

    /**
     * The row view is reused across positions, so ligar must set every field it touches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = ligar(holder.itemView, items[position])
}

/**
 * attachToRoot is false because RecyclerView attaches the row itself; passing the parent still
 * lets the layout's XML parameters apply.
 */
fun inflar(layout: Int): (ViewGroup) -> View = { LayoutInflater.from(it.context).inflate(layout, it, false) }

/** Shows the picture at [url] in [view] through the image loader (none for a blank [url]). */
fun carregarImagem(view: ImageView, url: String?) {
    // Clearing first means a recycled view never keeps an old picture when the new url is blank.
    view.setImageDrawable(null)
    view.tag = null
    if (url.isNullOrBlank()) return
    // enqueue is asynchronous: the picture appears later, when the loader finishes.
    SingletonImageLoader.get(view.context).enqueue(ImageRequest.Builder(view.context).data(url).target(view).build())
}

/** Genres of one schedule alias for the window, from lines "startMillis|endMillis|genre". */
internal fun fetchGenres(alias: String, startMillis: Long, endMillis: Long): Pair<String, List<String>> {
    // A failed download gives an empty list, so the alias comes back with no genres instead of
    // failing.
    val linhas = HttpClientProvider.getText(SERVIDOR_LISTAS + "generos/" + alias + ".txt")?.lines() ?: emptyList()
    return alias to linhas.mapNotNull { linha ->
        val campos = linha.split('|').map { it.trim() }
        // Lines whose start or end is missing or not a number are skipped.
        val inicio = campos.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null
        val fim = campos.getOrNull(1)?.toLongOrNull() ?: return@mapNotNull null
        // Overlap test: with a window of 100..200, "150|250|News" is kept (150 < 200 and 250 >
        // 100), while "200|300|Film" is dropped because 200 < 200 is false.
        campos.getOrNull(2)?.takeIf { it.isNotEmpty() && inicio < endMillis && fim > startMillis }
    }.distinct()
}

private fun lerRadios(texto: String): List<NamedLink> {
    // One parser instance serves all lines; a line it turns into null is dropped by mapNotNull.
    val parser = SettingsAction(24)
    return texto.lines().mapNotNull { parser.invoke(it) as NamedLink? }
}

/** The radio list last downloaded (empty before the first download). */
class RadiosLoader(private val activity: RadiosActivity) : suspend (CoroutineScope) -> List<NamedLink> {
    override suspend fun invoke(scope: CoroutineScope): List<NamedLink> =
        Log2.readText(activity, "radios.txt")?.let { lerRadios(it) } ?: emptyList()
}

/** Downloads the radio list and caches it; null when the download fails. */
class RadiosRefresher(private val activity: RadiosActivity) : suspend (CoroutineScope) -> List<NamedLink>? {
    override suspend fun invoke(scope: CoroutineScope): List<NamedLink>? {
        // A failed download returns null and leaves the cached copy untouched.
        val texto = HttpClientProvider.getText(SERVIDOR_LISTAS + "mirror/radios.txt") ?: return null
        // Written before parsing, so the next RadiosLoader run reads this same text back from
        // filesDir.
        Log2.writeFile(activity, "radios.txt", texto)
        return lerRadios(texto)
    }
}
