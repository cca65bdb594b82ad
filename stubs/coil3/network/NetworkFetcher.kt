// Stand-in for coil3.network.NetworkFetcher, NetworkResponse and NetworkHeaders (Coil's Android AAR needs AndroidX AARs, not served): reads a response body and works out its type.
package coil3.network

import okio.Buffer

class NetworkHeaders(private val contentType: String?) {
    fun contentType(): String? = contentType
}

class NetworkResponse(@JvmField val headers: NetworkHeaders, @JvmField val body: okhttp3.ResponseBody?)

/** Fetches the URL [url]. */
class NetworkFetcher(@JvmField val url: String) {
    fun readBody(body: okhttp3.ResponseBody): Buffer = Buffer().apply { writeAll(body.source()) }

    companion object {
        /** The response's type without parameters; "text/plain" or none falls back to the URL's extension. */
        fun getMimeType(url: String, contentType: String?): String? {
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
