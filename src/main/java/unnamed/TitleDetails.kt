/*
 * TMDB-backed title pages. PlayerSource fetches JSON on the IO dispatcher and hands full details
 * to ContentLoader. SimilarTitlesTask and ActorLoader use the same getJson to build the similar
 * list and a person's data. Both list adapters share CoverRow, a cover plus caption:
 * SimilarAdapter opens another title page on click, and PosterAdapter plays an episode. TMDB image
 * paths become full URLs through image, and missing or JSON-null text fields become empty strings
 * through text.
 */
package unnamed

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil3.request.ImageRequest
import com.gartatec.tv.FichaActivity
import com.gartatec.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Ficha de um filme ou série (TMDB). */
class PlayerResult(
    val title: String,
    val overview: String,
    val tagline: String,
    val runtime: Int?,
    val mpaa: String?,
    val rating: Double,
    val year: String,
    val genres: List<String>,
    val director: String,
    val writers: String,
    val studio: String,
    val cast: List<CastMember>,
    val posterUrl: String?,
    val backdropUrl: String?,
    val seasons: Int?,
    val logoUrl: String?,
)

class CastMember(val id: Int, val name: String, val character: String, val profileUrl: String?)

/** Fichas do TMDB, com cache em memória (ContentLoader.loadMovieOrShow). */
object PlayerSource {
    @JvmField
    val cache: MutableMap<String, PlayerResult> = HashMap()

    suspend fun getJson(url: String): JSONObject? = withContext(Dispatchers.IO) {
        // Null when the fetch gives no text or the text is not valid JSON; runCatching swallows
        // the parse exception.
        HttpClientProvider.getText(url)?.let { runCatching { JSONObject(it) }.getOrNull() }
    }

    /** tmdbId null: procura o id pelo nome. */
    suspend fun fetchDetails(name: String, isSeries: Boolean, tmdbId: Int?): PlayerResult? =
        withContext(Dispatchers.IO) { ContentLoader().loadMovieOrShow(isSeries, name, tmdbId) }
}

/**
 * isNull is true for both a missing key and JSON null, so both give "" rather than optString's
 * "null" text.
 */
private fun JSONObject.text(key: String): String = if (isNull(key)) "" else optString(key)

/**
 * A blank path gives null; otherwise the size goes between the image base and the path, e.g.
 * "w185" and "/a.jpg" end the URL in w185/a.jpg.
 */
private fun image(size: String, path: String): String? =
    path.takeUnless { it.isBlank() }?.let { "https://image.tmdb.org/t/p/$size$it" }

class SimilarTitle(val id: Int, val name: String, val posterUrl: String?)

/** Títulos parecidos do TMDB ("similar" da ficha; sem id, procura-o pelo nome). */
class SimilarTitlesTask(val tmdbId: Int, val activity: FichaActivity, val isSeries: Boolean) :
    suspend (CoroutineScope) -> List<SimilarTitle> {
    override suspend fun invoke(scope: CoroutineScope): List<SimilarTitle> {
        // A non-positive tmdbId means unknown, so the stream name is looked up; if no id is found,
        // the task returns an empty list.
        val id = if (tmdbId > 0) tmdbId else ChannelNames.findTmdbId(activity.item.stream.name, isSeries) ?: return emptyList()
        // append_to_response=similar brings the similar list back in the same request as the title
        // details.
        val doc = PlayerSource.getJson(
            "https://api.themoviedb.org/3/${if (isSeries) "tv" else "movie"}/$id?api_key=YOUR_TMDB_API_KEY&language=pt-BR&append_to_response=similar"
        ) ?: return emptyList()
        // A missing level, whether the document, "similar" or "results", yields an empty list
        // rather than an error.
        val results = doc.optJSONObject("similar")?.optJSONArray("results") ?: return emptyList()
        // mapNotNull drops array entries that are not objects; series take their caption from
        // "name" and films from "title".
        return (0 until results.length()).mapNotNull { results.optJSONObject(it) }.map {
            SimilarTitle(it.optInt("id"), it.text(if (isSeries) "name" else "title"), image("w185", it.text("poster_path")))
        }
    }
}

/** Capa e nome numa linha de lista; a imagem vem pelo carregador de imagens. */
class CoverRow(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById<ImageView>(R.id.vodCapaImagem)
    val text: TextView = view.findViewById<TextView>(R.id.vodCapaTexto)

    fun bind(caption: String, url: String?, onClick: () -> Unit) {
        text.text = caption
        carregarImagem(image, url)
        // The listener is replaced on every bind, so a recycled row never keeps an earlier item's
        // action.
        itemView.setOnClickListener { onClick() }
    }
}

/**
 * attachToRoot false because RecyclerView adds the row itself; parent only supplies layout params.
 */
fun coverRow(parent: ViewGroup): CoverRow =
    CoverRow(LayoutInflater.from(parent.context).inflate(R.layout.vod_capa, parent, false))

/** Parecidos da ficha; um clique abre a ficha do título. */
class SimilarAdapter(val activity: FichaActivity) : androidx.recyclerview.widget.RecyclerView.Adapter<CoverRow>() {
    // A newly assigned list shows only after the adapter is notified of the change.
    var items: List<SimilarTitle> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = coverRow(parent)

    override fun onBindViewHolder(holder: CoverRow, position: Int) {
        val similar = items[position]
        holder.bind(similar.name, similar.posterUrl) {
            // The similar title inherits the current page's series flag and passes its own TMDB id
            // to the new page.
            FichaActivity.open(activity, PlayerRequest(similar.name, activity.item.isSeries()), similar.id)
        }
    }

    override fun getItemCount() = items.size
}

/** Episódios da série na ficha, todos com a mesma imagem (o fundo da série); um clique toca o episódio. */
class PosterAdapter(val activity: FichaActivity, val items: List<ProgramItem>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<CoverRow>() {
    /**
     * Assigned after construction; a new value shows only after the adapter is notified.
     */
    var imageUrl: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = coverRow(parent)

    override fun onBindViewHolder(holder: CoverRow, position: Int) {
        val episode = items[position]
        // Caption example: season 2, episode 5 gives T2E5.
        holder.bind("T${episode.season}E${episode.episode}", imageUrl) { activity.play(episode) }
    }

    override fun getItemCount() = items.size
}

class ActorDetails(
    val name: String,
    val department: String,
    val birthday: String,
    val deathday: String,
    val placeOfBirth: String,
    val biography: String,
    val photoUrl: String?,
)

/** Dados de uma pessoa no TMDB. */
class ActorLoader(val personId: Int) {
    /**
     * Null only when the request or JSON parsing fails; missing fields become empty strings and a
     * missing photo becomes null.
     */
    suspend fun fetchDetails(): ActorDetails? {
        val doc = PlayerSource.getJson(
            "https://api.themoviedb.org/3/person/$personId?api_key=YOUR_TMDB_API_KEY&language=pt-BR"
        ) ?: return null
        return ActorDetails(
            doc.text("name"), doc.text("known_for_department"), doc.text("birthday"), doc.text("deathday"),
            doc.text("place_of_birth"), doc.text("biography"), image("w342", doc.text("profile_path"))
        )
    }
}

/** Mostra a imagem (o logo do player, kind 24) só quando ela carrega. */
class ImageViewCallback(val view: ImageView, val kind: Int) : ImageRequest.Listener {
    /**
     * Only success is handled, so on a failed load the view keeps whatever visibility it had.
     */
    override fun onSuccess(request: ImageRequest, bitmap: Bitmap) {
        view.visibility = View.VISIBLE
    }
}
