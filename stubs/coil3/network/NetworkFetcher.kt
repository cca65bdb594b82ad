// Stand-in for coil3.network.NetworkFetcher and NetworkHeaders (Coil's Android AAR needs AndroidX AARs, not served): reads a response body and works out its type.
package coil3.network

import java.util.Locale
import okio.Buffer
import unnamed.ResponseBody

/** A response's headers by lower-case name, each with its values in order. */
class NetworkHeaders(@JvmField val values: Map<String, List<String>>) {
    /** The last value of the header [name], as okhttp's Response.header gives it. */
    operator fun get(name: String): String? = values[name.lowercase(Locale.ROOT)]?.lastOrNull()
}

/** Fetches the URL [url]. */
class NetworkFetcher(@JvmField val url: String) {
    fun readBody(body: ResponseBody): Buffer = Buffer().apply { writeAll(body.content.source()) }

    companion object {
        /** The response's type without parameters; "text/plain" or none falls back to the URL's extension. */
        fun getMimeType(url: String, contentType: String?): String? {
            if (contentType != null && !contentType.startsWith("text/plain")) return contentType.substringBefore(';').trim()
            // Only png, jpg, jpeg and webp are mapped here; Coil looks any extension up in its
            // full MIME table.
            return when (url.substringBefore('?').substringAfterLast('.').lowercase()) {
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "webp" -> "image/webp"
                else -> contentType
            }
        }
    }
}
