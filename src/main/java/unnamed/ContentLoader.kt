/*
 * Loads data for the TV screens and pushes it into activities, adapters and callers. Activation
 * and license checks run on the IO dispatcher, and each outcome is routed to either abrirEscolha
 * or mostrarErro. The actor, title, similar-title, poster and logo loaders fetch details and write
 * them into views or adapters. loadMovieOrShow builds a PlayerResult from one TMDB details
 * response and stores it in the shared PlayerSource.cache, locking on that map for each read and
 * write. The functions that write into activity views check isFinishing after their fetch and
 * before touching the views.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.fetch.SourceFetchResult
import coil3.network.NetworkFetcher
import coil3.request.ImageRequest
import coil3.request.target

import com.gartatec.tv.AtivacaoActivity
import com.gartatec.tv.AtorActivity
import com.gartatec.tv.FichaActivity
import com.gartatec.tv.PlayerActivity
import com.gartatec.tv.R

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ContentLoader {
    /**
     * Runs the activation coroutine's body on the IO dispatcher and maps each of the three outcome
     * types: success opens the chooser, and error or denial shows the outcome's message.
     */
    suspend fun activate(activity: AtivacaoActivity, activationCode: String) {
        when (val outcome = withContext(Dispatchers.IO) { TvActivationCoroutine(activity, activationCode, null, 0).invokeSuspend(Unit) }) {
            is ActivationSuccess -> activity.abrirEscolha()
            is ActivationError -> activity.mostrarErro(outcome.message)
            is ActivationDenied -> activity.mostrarErro(outcome.message)
        }
    }

    suspend fun activateWithChooser(activity: AtivacaoActivity, info: StoredLicense) {
        when (val outcome = withContext(Dispatchers.IO) { LicenseTaskCoroutine(activity, info, null, 2).invokeSuspend(Unit) }) {
            is ActivationSuccess -> activity.abrirEscolha()
            is ActivationError -> {
                // An error still opens the chooser when StoredLicense.isValid accepts the stored
                // license, while a denial always shows the message.
                if (StoredLicense.isValid(info)) activity.abrirEscolha() else activity.mostrarErro(outcome.message)
            }
            is ActivationDenied -> activity.mostrarErro(outcome.message)
        }
    }

    /**
     * Returns without touching any view when fetchDetails gives null or the activity is already
     * finishing.
     */
    suspend fun loadActor(activity: AtorActivity, loader: ActorLoader) {
        val details = loader.fetchDetails() ?: return
        if (activity.isFinishing) return
        // The photo from the details is loaded only when the intent did not carry one under
        // ator.foto.
        if (activity.intent.getStringExtra("ator.foto") == null) {
            details.photoUrl?.let { activity.loadPhoto(it) }
        }
        val actorName = details.name
        if (!actorName.isBlank()) activity.findViewById<TextView>(R.id.atorGrandeNome).text = actorName
        // partes collects up to three nonblank pieces: department, a year line and birthplace.
        // They are joined with a wide dot separator, and an empty list leaves atorDados empty.
        val partes = mutableListOf<String>()
        val papel = details.department.takeUnless { it.isBlank() }
        if (papel != null) partes.add(papel)
        val born = details.birthday
        val died = details.deathday
        // Only the first four characters are parsed, so "1950-03-10" gives 1950, while a blank or
        // malformed date gives null and drops the year piece.
        val bornYear = born.take(4).toIntOrNull()
        val info = if (bornYear != null) {
            val diedYear = died.take(4).toIntOrNull()
            if (diedYear != null) {
                "$bornYear – $diedYear"
            } else {
                // For someone with no death year, the age is the current year minus the birth
                // year, so 1950 gives "1950 · N anos" with N equal to the current year minus 1950;
                // month and day are not considered.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                "$bornYear · ${currentYear - bornYear} anos"
            }
        } else null
        if (info != null) partes.add(info)
        val birthPlace = details.placeOfBirth.takeUnless { it.isBlank() }
        if (birthPlace != null) partes.add(birthPlace)
        activity.findViewById<TextView>(R.id.atorDados).text = partes.joinToString("   ·   ")
        activity.findViewById<TextView>(R.id.atorBio).text = details.biography
    }

    /**
     * runCatching turns any exception from loadEntries into a failed Result instead of letting it
     * propagate.
     */
    suspend fun loadFromDatabase(context: Context): Result<List<*>> = runCatching {
        CoroutineSupport.loadEntries(context)
    }

    suspend fun loadMovieOrShow(isShow: Boolean, name: String, knownTmdbId: Int?): PlayerResult? {
        // The cache key keeps shows, films and known ids apart, for example "s:Title#123" for a show
        // whose TMDB id is known and "f:Title" for a film looked up by name.
        val key = "${if (isShow) "s:" else "f:"}$name${if (knownTmdbId != null) "#$knownTmdbId" else ""}"
        // A cache hit returns the stored object with no network call; the lock is held only for
        // this read, and the write at the end takes it again.
        synchronized(PlayerSource.cache) { PlayerSource.cache[key] }?.let { return it }
        // A positive knownTmdbId skips the id lookup. A failed lookup returns null and caches
        // nothing.
        val tmdbId = if (knownTmdbId != null && knownTmdbId > 0) knownTmdbId else ChannelNames.findTmdbId(name, isShow) ?: return null
        // One request fetches details plus credits, ratings and images through append_to_response;
        // a null document returns null without caching.
        val doc = PlayerSource.getJson(
            "https://api.themoviedb.org/3/${if (isShow) "tv" else "movie"}/$tmdbId?api_key=YOUR_TMDB_API_KEY&language=pt-BR&append_to_response=${if (isShow) "credits,content_ratings,images" else "credits,release_dates,images"}&include_image_language=pt,en,null"
        ) ?: return null
        val credits = doc.optJSONObject("credits")
        val crew = credits?.optJSONArray("crew")
        val directors = mutableListOf<String>()
        val writers = mutableListOf<String>()
        crew?.let { c ->
            for (i in 0 until c.length()) {
                val m = c.optJSONObject(i) ?: continue
                // Crew entries are split by job: Director goes to directors, while Writer,
                // Screenplay or Story go to writers, and other jobs are ignored.
                when (m.optString("job")) {
                    "Director" -> directors.add(m.optString("name"))
                    "Writer", "Screenplay", "Story" -> writers.add(m.optString("name"))
                }
            }
        }
        val creators = doc.optJSONArray("created_by")?.let { arr ->
            val l = mutableListOf<String>()
            for (i in 0 until arr.length()) arr.optJSONObject(i)?.optString("name")?.let(l::add)
            l
        } ?: emptyList()
        // Directors are shown when present, otherwise the show's creators.
        val who = if (directors.isNotEmpty()) directors else creators
        // At most two names are kept, so directors A, B and C give "A, B".
        val whoNames = who.take(2).joinToString(", ")
        val cast = credits?.optJSONArray("cast")?.let { c ->
            val list = mutableListOf<CastMember>()
            // Only the first 20 cast entries are read, and a profile path that is blank or the
            // text "null" gives a null image URL.
            for (i in 0 until kotlin.math.min(c.length(), 20)) {
                val member = c.optJSONObject(i) ?: continue
                list.add(CastMember(
                    member.optInt("id"),
                    member.optString("name"),
                    member.optString("character"),
                    member.optString("profile_path").takeUnless { it.isBlank() || it == "null" }?.let { "https://image.tmdb.org/t/p/w185$it" }
                ))
            }
            list
        } ?: emptyList()
        val releaseDate = doc.optString(if (isShow) "first_air_date" else "release_date")
        // Shows use the first episode_run_time entry and films use runtime; the next line turns
        // zero or negative values into null in both cases.
        val runtimeRaw = if (isShow)
            (doc.optJSONArray("episode_run_time"))?.takeIf { it.length() > 0 }?.optInt(0)
        else
            doc.optInt("runtime").takeIf { it > 0 }
        val runtime: Int? = runtimeRaw?.takeIf { it > 0 }
        // Only the Brazilian age rating is used.
        val ageRating = if (isShow)
            // Returns the rating of the first BR entry, or null when that rating is blank or no BR
            // entry exists.
            doc.optJSONObject("content_ratings")?.optJSONArray("results")?.let { r ->
                for (i in 0 until r.length()) {
                    val item = r.optJSONObject(i) ?: continue
                    if (item.optString("iso_3166_1") == "BR") {
                        val rating = item.optString("rating")
                        return@let if (!rating.isBlank()) rating else null
                    }
                }
                null
            }
        else
            doc.optJSONObject("release_dates")?.optJSONArray("results")?.let { r ->
                for (i in 0 until r.length()) {
                    val item = r.optJSONObject(i) ?: continue
                    if (item.optString("iso_3166_1") == "BR") {
                        // For films, the first nonblank certification among the BR release dates
                        // wins, and a BR entry with no release_dates array ends the search with
                        // null.
                        val arr = item.optJSONArray("release_dates") ?: return@let null
                        for (j in 0 until arr.length()) {
                            val releaseEntry = arr.optJSONObject(j) ?: continue
                            val cert = releaseEntry.optString("certification")
                            if (!cert.isBlank()) return@let cert
                        }
                    }
                }
                null
            }
        val genres = doc.optJSONArray("genres")?.let { g ->
            val list = mutableListOf<String>()
            for (i in 0 until g.length()) g.optJSONObject(i)?.optString("name")?.let(list::add)
            list
        } ?: emptyList()
        // LinkedHashSet drops repeated writer names while keeping their order, so someone credited
        // for both Screenplay and Story counts once before the two-name limit.
        val writerNames = LinkedHashSet(writers).toList().take(2).joinToString(", ")
        val title: String = doc.optString(if (isShow) "name" else "title")
        val overview: String = doc.optString("overview")
        val tagline: String = doc.optString("tagline")
        val seasons: Int? = if (isShow) doc.optInt("number_of_seasons").takeIf { it > 0 } else null
        var logoUrl: String? = null
        val images = doc.optJSONObject("images")
        val logos = images?.optJSONArray("logos")
        if (logos != null) {
            // Preferred logo languages: Portuguese, English, then language-neutral.
            val lang = listOf("pt", "en", "")
            val logoObjects = (0 until logos.length()).mapNotNull { logos.optJSONObject(it) }
            var chosen: JSONObject? = null
            for (l in lang) {
                chosen = logoObjects.firstOrNull {
                    val iso = it.optString("iso_639_1")
                    // The empty language entry also matches an iso_639_1 that is empty or the text
                    // "null", which covers logos with no language.
                    iso == l || (l.isEmpty() && (iso.isEmpty() || iso == "null"))
                }
                // Each language pass scans every logo, so a Portuguese logo anywhere in the array
                // beats an English one listed earlier.
                if (chosen != null) break
            }
            chosen?.optString("file_path")?.takeUnless { it.isBlank() || it == "null" }?.let {
                logoUrl = "https://image.tmdb.org/t/p/w300${it}"
            }
        }
        // Paths become full URLs at fixed widths, w342 for the poster and w780 for the backdrop.
        // The year is the first four characters of the release date, and the studio is the first
        // production company or an empty string.
        val result = PlayerResult(
            title,
            overview,
            tagline,
            runtime,
            ageRating,
            doc.optDouble("vote_average", 0.0),
            releaseDate.take(4),
            genres,
            whoNames,
            writerNames,
            doc.optJSONArray("production_companies")?.optJSONObject(0)?.optString("name") ?: "",
            cast,
            doc.optString("poster_path").takeUnless { it.isBlank() || it == "null" }?.let { "https://image.tmdb.org/t/p/w342$it" },
            doc.optString("backdrop_path").takeUnless { it.isBlank() || it == "null" }?.let { "https://image.tmdb.org/t/p/w780$it" },
            seasons,
            logoUrl
        )
        // Only complete results are stored; every early null return above leaves the cache
        // untouched.
        synchronized(PlayerSource.cache) { PlayerSource.cache[key] = result }
        return result
    }

    suspend fun loadCast(activity: FichaActivity, item: MediaItem) {
        // SimilarTitlesTask runs on the IO dispatcher, and an empty list leaves the similar-titles
        // block with its current visibility.
        val list = withContext(Dispatchers.IO, SimilarTitlesTask(item.tmdbId, activity, item.isSeries()))
        if (list.isNotEmpty() && !activity.isFinishing) {
            activity.findViewById<View>(R.id.fichaParecidosBloco).visibility = View.VISIBLE
            // The adapter's whole list is replaced, so notifyDataSetChanged is used rather than
            // range updates.
            val adapter = activity.similarAdapter.value as SimilarAdapter
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    suspend fun fetchBody(fetcher: NetworkFetcher, response: NetworkResponse): SourceFetchResult {
        // A response without a body fails here with IllegalStateException before anything is read.
        val body = checkNotNull(response.body) { "body == null" }
        val buf = fetcher.readBody(body)
        // The MIME type is derived from the request URL together with the Content-Type header, and
        // the result is tagged as coming from the network.
        val contentType = NetworkFetcher.getMimeType(fetcher.url, response.headers["Content-Type"])
        return SourceFetchResult(buf, contentType, DataSource.NETWORK)
    }

    suspend fun startDownload(manager: UpdateManager, info: UpdateInfo) {
        val ctx = manager.context
        try {
            val progressCallback = UpdateCallback(manager, 10)
            val result = withContext(Dispatchers.IO, UpdateDownloadTask(ctx, info, progressCallback))
            // A null task result is replaced by the update_instalando string before it is reported
            // through onStatus.
            manager.onStatus.invoke(result ?: ctx.getString(R.string.update_instalando))
        } finally {
            // started is reset even when the download throws or is cancelled, so a new download
            // can start.
            manager.started = false
        }
    }

    suspend fun loadPoster(adapter: PosterAdapter, item: MediaItem) {
        // The lookup always passes true for the show flag and passes the TMDB id only when it is
        // positive.
        val cached = PlayerSource.fetchDetails(item.stream.name, true, item.tmdbId.takeIf { it > 0 })
        // Images are tried in order: backdrop, then poster, then ChannelNames.fallbackImage. A
        // backdrop such as ".../w780/abc.jpg" is shrunk to ".../w300/abc.jpg".
        adapter.imageUrl = cached?.backdropUrl?.let { u ->
            u.replace("/w780/", "/w300/")
        } ?: cached?.posterUrl ?: ChannelNames.fallbackImage(item.stream.name, true)
        // All current items are marked changed after imageUrl is replaced.
        adapter.notifyItemRangeChanged(0, adapter.items.size, null)
    }

    suspend fun loadLogo(item: MediaItem, activity: PlayerActivity) {
        val result = PlayerSource.fetchDetails(item.stream.name, item.isSeries(), item.tmdbId.takeIf { it > 0 }) ?: return
        val logoUrl = result.logoUrl
        // The logo is requested only when one exists and the activity is neither finishing nor
        // destroyed, because the ImageView belongs to that activity.
        if (logoUrl != null && !activity.isFinishing && !activity.isDestroyed) {
            val img = activity.findViewById<ImageView>(R.id.playerLogo)
            val loader = SingletonImageLoader.get(img.context)
            val request = ImageRequest.Builder(img.context).apply {
                data(logoUrl)
                target(img)
                listener(ImageViewCallback(img, 24))
            }.build()
            // enqueue returns at once; Coil loads the image into the target asynchronously and
            // then calls the listener.
            loader.enqueue(request)
        }
    }

    suspend fun executeRequest(loader: ImageLoader, request: ImageRequest): Any {
        // Unlike enqueue, execute suspends until the request finishes and returns its result.
        return loader.execute(request)
    }

    suspend fun loadCachedFile(context: Context, name: String, forceRefresh: Boolean): String? {
        val target = CoroutineSupport.cacheFile(context, name)
        // The fallback path replaces every "%23" in the name with "hash", so "a%23b" becomes
        // "vod/ahashb".
        val fallback = "vod/" + name.replace("%23", "hash")
        // A nonempty cached file is used unless forceRefresh is set, while a missing or empty file
        // takes the fetch branch.
        return if (!forceRefresh && target.exists() && target.length() > 0L) {
            val age = System.currentTimeMillis() - target.lastModified()
            // Cached copies older than six hours are refreshed in the background.
            if (age > 6 * 3600 * 1000L && CoroutineSupport.refreshing.add(name)) {
                CoroutineSupport.scope.launch { TvActivationCoroutine(context, name, null, 1).invokeSuspend(Unit) }
            }
            Log2.readText(context, fallback)
        } else {
            // When the fetch returns null, the fallback path is read instead.
            CoroutineSupport.fetch(context, name) ?: Log2.readText(context, fallback)
        }
    }
}
