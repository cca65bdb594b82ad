// Stand-in for coil3.ImageLoader and coil3.SingletonImageLoader (Coil's Android AAR needs AndroidX AARs, not served): fetches the image over the shared HTTP client and decodes it with BitmapFactory into the ImageView.
package coil3

import android.content.Context
import android.graphics.BitmapFactory
import coil3.network.NetworkFetcher
import coil3.network.NetworkHeaders
import coil3.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import unnamed.ContentLoader
import unnamed.HttpClientProvider
import unnamed.NetworkResponse
import unnamed.ResponseBody

/** enqueue() runs the request in the background; execute() gives the Bitmap, or the Throwable when it fails. */
class ImageLoader {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Returns nothing, unlike Coil's enqueue, whose Disposable can cancel the request.
     */
    fun enqueue(request: ImageRequest) {
        scope.launch { ContentLoader().executeRequest(this@ImageLoader, request) }
    }

    suspend fun execute(request: ImageRequest): Any {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val url = checkNotNull(request.data) { "no data" }
                // Every call goes to the network; no memory or disk cache is consulted first, as
                // Coil would.
                HttpClientProvider.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP " + response.code }
                    val headers = NetworkHeaders(response.headers.toMultimap())
                    val body = response.body?.let { ResponseBody(it) }
                    val networkResponse = NetworkResponse(response.code, response.sentRequestAtMillis, response.receivedResponseAtMillis, headers, body, null)
                    val fetched = ContentLoader().fetchBody(NetworkFetcher(url), networkResponse)
                    BitmapFactory.decodeStream(fetched.source.inputStream()) ?: error("not an image: " + fetched.mimeType)
                }
            }
        }
        val bitmap = result.getOrNull()
        if (bitmap != null) {
            val target = request.target
            if (target != null && target.tag == request.data) target.setImageBitmap(bitmap)
            request.listener?.onSuccess(request, bitmap)
            return bitmap
        }
        // A failure reaches no listener callback here, while Coil returns an ErrorResult and calls
        // onError.
        return result.exceptionOrNull()!!
    }
}

object SingletonImageLoader {
    private val loader = ImageLoader()

    @JvmStatic
    fun get(context: Context): ImageLoader = loader
}
