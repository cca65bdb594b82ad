// Stand-in for coil3.request.ImageRequest, its Builder and Listener, and the target(ImageView) extension (Coil's Android AAR needs AndroidX AARs, not served): the data, the ImageView it goes into and the listener.
package coil3.request

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

class ImageRequest(val data: String?, val target: ImageView?, val listener: Listener?) {
    interface Listener {
        fun onSuccess(request: ImageRequest, bitmap: Bitmap) {}
    }

    class Builder(context: Context) {
        internal var data: Any? = null
        internal var listener: Listener? = null
        internal var target: ImageView? = null

        fun data(data: Any?) = apply { this.data = data }

        fun listener(listener: Listener?) = apply { this.listener = listener }

        fun build(): ImageRequest = ImageRequest(data?.toString(), target, listener)
    }
}

/** The view is tagged with the data, so a later request for the same view wins. */
fun ImageRequest.Builder.target(view: ImageView) = apply {
    target = view
    // Coil leaves the tag untouched; here it takes the data set so far.
    view.tag = data
}
