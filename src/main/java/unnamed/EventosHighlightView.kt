/*
 * Header of the events screen that shows the focused card's texts and poster and runs a muted
 * video preview behind them. show() stores the card, restarts the preview through loadPreview()
 * and fills the meta and description lines; loadPreview() always tears down the running player and
 * job first and only then launches a new start in the activity's coroutine scope.
 * PreviewReadyListener fades the PlayerView in on the first ready state and sets previewReady.
 * VodRepository fetches stream addresses from text files on the list host, and the two extension
 * properties alias PlayerResult fields.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartatec.tv.R
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Header of the events screen ("destaque"): texts, poster and a muted preview of the focused card. */
class EventosHighlightView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun interface Listener {
        fun onPreviewReady(card: CardItem)
    }

    /**
     * The inflating context must be an Activity, or construction fails with a ClassCastException.
     */
    val activity: Activity = context as Activity
    var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    var previewReady = false
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener
    lateinit var metaText: TextView
    lateinit var descriptionText: TextView
    private lateinit var titulo: TextView
    private lateinit var texto: TextView
    private lateinit var poster: ImageView
    private var card: CardItem? = null
    private var previewJob: Job? = null

    /**
     * Each of the five ids must be in the inflated layout: a missing one makes `!!` throw during
     * inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titulo = findViewById(R.id.destaqueTitulo)!!
        texto = findViewById(R.id.destaqueTexto)!!
        metaText = findViewById(R.id.destaqueMeta)!!
        descriptionText = findViewById(R.id.destaqueDescricao)!!
        poster = findViewById(R.id.destaquePoster)!!
        // Added at index 0 and filling the frame, so the video draws beneath the texts and poster;
        // it stays GONE until a preview runs.
        playerView = PlayerView(context, null).also {
            it.visibility = GONE
            addView(it, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun showText(title: String, text: String) {
        titulo.text = title
        texto.text = text
    }

    fun setPoster(url: String?) = carregarImagem(poster, url)

    /** Focus moved to [card]: its lines at once and, after 5 s, the preview of [url] (none without). */
    fun show(card: CardItem, url: String?) {
        // Stored before loadPreview() runs, because loadPreview() reads card to decide whether to
        // start.
        this.card = card
        loadPreview(url)
        // Null parts are dropped: title "Jogo" with info null gives just "Jogo", with no
        // separator.
        metaText.text = listOfNotNull(card.title, card.info).joinToString("  \u00b7  ")
        descriptionText.text = card.hint
        // The first non-null address is used; a null or all-null list clears the poster through
        // carregarImagem.
        setPoster(card.imageUrls?.firstOrNull { it != null })
    }

    /** Stops the running preview; a non-null [url] starts the preview of the current card. */
    fun loadPreview(url: String?) {
        // Cancels the pending start and releases the old player before anything new is launched,
        // so two previews never play at once.
        previewJob?.cancel()
        player?.release()
        player = null
        playerView?.apply {
            setPlayer(null)
            visibility = GONE
        }
        // Captured locally so the coroutine keeps the card of this call even if show() replaces
        // card later.
        val atual = card
        if (url != null && atual != null) {
            previewJob = Lifecycles.scopeOf(activity).launch { startPlayer(url, atual) }
        }
    }
}

/** Shows the preview once it is ready to play and flags it on the highlight. */
class PreviewReadyListener(private val highlight: EventosHighlightView, private val view: PlayerView) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // The previewReady check limits the fade to the first STATE_READY, since buffering and
        // returning to ready passes through here again.
        if (playbackState == Player.STATE_READY && !highlight.previewReady) {
            view.animate().alpha(1f)
            highlight.previewReady = true
        }
    }
}

/** Streams and title details of the VOD catalogue. */
object VodRepository {
    class Stream(val url: String?)

    /** Stream address from "mirror/streams/<id>.txt" (series: "mirror/series/<id>-<episode>.txt"). */
    suspend fun fetchStream(streamId: Any, isSeries: Boolean, episode: Int?): Stream? = withContext(Dispatchers.IO) {
        /**
         * Example: streamId 42, series, episode 3 gives "series/42-3.txt"; the id is URL-encoded,
         * so a space becomes "+".
         */
        val caminho = (if (isSeries) "series/" else "streams/") + URLEncoder.encode(streamId.toString(), "UTF-8") +
            (episode?.let { "-$it" } ?: "") + ".txt"
        /**
         * Runs on Dispatchers.IO because getText blocks; the first trimmed line starting with
         * "http" wins, and a failed fetch or no such line gives null.
         */
        HttpClientProvider.getText(SERVIDOR_LISTAS + "mirror/" + caminho)?.lines()?.map { it.trim() }
            ?.firstOrNull { it.startsWith("http") }?.let { Stream(it) }
    }

    suspend fun fetchDetails(title: String, isSeries: Boolean, year: Int?): PlayerResult? =
        PlayerSource.fetchDetails(title, isSeries, null)
}

/**
 * Aliases so callers can read tagline and posterUrl under these names.
 */
internal val PlayerResult.synopsis: String get() = tagline
internal val PlayerResult.poster: String? get() = posterUrl
