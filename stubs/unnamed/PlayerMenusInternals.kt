// Stand-in for the okhttp/okio/media3 internals named by PlayerMenus' inlined library kinds (okhttp Dns and socket-adapter factory, okio ByteString and hex digits, media3 metadata-decoder factory, no-op listener interfaces); nothing in the app calls them.
package unnamed

import androidx.media3.common.Format
import androidx.media3.extractor.metadata.MetadataDecoder
import java.net.InetAddress
import javax.net.ssl.SSLSocket

interface TlsProvider {
    fun isSupported(socket: SSLSocket): Boolean
    fun buildAdapter(socket: SSLSocket): SocketDelegate
}

interface SocketAdapter {
    fun lookup(host: String): List<InetAddress>
}

interface DecoderHolder {
    fun supportsFormat(format: Format): Boolean
    fun createDecoder(format: Format): MetadataDecoder
}

interface MetadataSink {
    fun onSink(sink: Sink, flag: Boolean)
    fun accept(media: Sink): Boolean
}

interface TrackSelector {
    fun adjust(value: Long): Long
}

interface TrackObserver {
    fun onTrackChanged(track: Track)
    fun onTrackSeek(track: Track, position: Long)
}

interface ReadyListener {
    fun onStart()
    fun onStop()
}

interface ResetListener {
    fun onReset()
}

interface ErrorListener {
    fun onPause()
    fun onResume()
    fun createSession(request: SessionRequest): Session
}

interface Sink
interface Track
interface SessionRequest
interface Session
interface SocketDelegate

class DelegateAdapter(socketClass: Class<*>) : SocketDelegate

class SessionRunner {
    companion object {
        val DEFAULT = SessionRunner()
    }
}

class WrappedSession(runner: SessionRunner, factory: PlayerMenus, request: SessionRequest) : Session

class KeyComparator(s: String, kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = String.CASE_INSENSITIVE_ORDER.compare(a, b)
}

class HeaderPair(name: String, value: String)

/**
 * The data argument is not stored, whereas okio's ByteString keeps its bytes and derives utf8 from
 * them.
 */
class Bytes(data: ByteArray) {
    var utf8: String? = null
}

object Hex {
    fun digit(c: Char): Int = Character.digit(c, 16).also { require(it >= 0) { "Unexpected hex digit: $c" } }
}
