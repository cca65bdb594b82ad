/*
 * Sets up a muted, looping video preview for the highlight view and hands its card to the listener
 * once the preview is ready and the screen is in front. startPlayer waits 5 s, stores a new
 * ExoPlayer in the shared player field and keeps the player view transparent. After 15 more
 * seconds it checks previewReady, which it reset to false at setup. fetchAndShow waits 250 ms,
 * asks VodRepository for the stream and passes its URL, possibly null, to loadPreview.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal suspend fun EventosHighlightView.startPlayer(url: String, card: CardItem) {
    val hostActivity = activity
    // The delay is cancellable, so cancelling the caller within 5 s means no player is created.
    delay(5_000L)
    val highlightPlayerView = playerView
    if (highlightPlayerView != null) {
        val exoPlayer = ExoPlayer.Builder(hostActivity)
            .build()
        player = exoPlayer
        previewReady = false
        highlightPlayerView.setAlpha(0.0f)
        highlightPlayerView.setPlayer(exoPlayer)
        highlightPlayerView.setVisibility(View.VISIBLE)
        val readyListener = PreviewReadyListener(this, highlightPlayerView)
        exoPlayer.addListener(readyListener)
        val mediaItem = MediaItem.fromUri(url)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
        exoPlayer.setVolume(0.0f)
        exoPlayer.prepare()
        exoPlayer.setPlayWhenReady(true)
    }
    delay(15_000L)
    // Only hand the card over while the screen is in the foreground
    val lifecycle = (hostActivity as? LifecycleOwner)?.lifecycle
    // A host that is not a LifecycleOwner counts as resumed.
    val resumed = lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    if (previewReady && resumed) {
        listener.onPreviewReady(card)
    }
}

internal suspend fun EventosHighlightView.fetchAndShow(playRequest: PlayerRequest) {
    delay(250L)
    val streamId = playRequest.streamId
    val isSeries = playRequest.isSeries
    val episode = playRequest.episode
    // An episode of 0 or less is passed on as no episode.
    val episodeOrNull = if (episode <= 0) {
        null
    } else {
        episode
    }

    val stream = VodRepository.fetchStream(streamId, isSeries, episodeOrNull)
    loadPreview(stream?.url)
}
