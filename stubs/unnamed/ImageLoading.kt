// Stand-in for Coil 3 (its Android AAR needs AndroidX AARs, not served) under the R8 names ContentLoader uses: ImageRequest(.Builder) ui0/sa, target xi0, ImageLoader ud1, SingletonImageLoader vl1, NetworkFetcher c31, NetworkResponse f31, SourceFetchResult vm1, DataSource ur. It fetches the image over the shared HTTP client and decodes it with BitmapFactory into the ImageView.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.Buffer

/** ImageRequest.Listener. */
interface ImageListener {
    fun onSuccess(request: ui0, bitmap: Bitmap) {}
}

/** ImageRequest. */
class ui0(val data: String?, val target: ImageView?, val listener: ImageListener?)

/** ImageRequest.Builder: d = data, f = listener, a() = build(). */
class sa(context: Context) {
    @JvmField var d: Any? = null
    @JvmField var f: ImageListener? = null
    @JvmField var target: ImageView? = null

    fun a(): ui0 = ui0(d?.toString(), target, f)
}

/** ImageRequest.Builder.target(ImageView). */
object xi0 {
    @JvmStatic
    fun c(builder: sa, view: ImageView) {
        builder.target = view
        view.tag = builder.d
    }
}

/** DataSource. */
enum class ur { NETWORK }

/** SourceFetchResult. */
class vm1(val source: Buffer, val mimeType: String?, dataSource: ur)

class NetworkHeaders(private val contentType: String?) {
    fun a(): String? = contentType
}

/** NetworkResponse: d = headers, e = body. */
class f31(@JvmField val d: NetworkHeaders, @JvmField val e: okhttp3.ResponseBody?)

/** NetworkFetcher of the URL a. */
class c31(@JvmField val a: String) {
    fun h(body: okhttp3.ResponseBody): Buffer = Buffer().apply { writeAll(body.source()) }

    companion object {
        /** The response's type without parameters; "text/plain" or none falls back to the URL's extension. */
        fun d(url: String, contentType: String?): String? {
            if (contentType != null && !contentType.startsWith("text/plain")) return contentType.substringBefore(';').trim()
            return when (url.substringBefore('?').substringAfterLast('.').lowercase()) {
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "webp" -> "image/webp"
                else -> contentType
            }
        }
    }
}

/** ImageLoader: a() enqueues, b() executes (the Bitmap, or the Throwable when it fails). */
class ud1 {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun a(request: ui0) {
        scope.launch { ContentLoader().runUdOperation(this@ud1, request) }
    }

    suspend fun b(request: ui0): Any {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val url = checkNotNull(request.data) { "no data" }
                HttpClientProvider.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP " + response.code }
                    val fetched = ContentLoader().fetchBody(c31(url), f31(NetworkHeaders(response.header("Content-Type")), response.body))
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
        return result.exceptionOrNull()!!
    }
}

/** SingletonImageLoader. */
object vl1 {
    private val loader = ud1()

    @JvmStatic
    fun a(context: Context): ud1 = loader
}
