/*
 * Self-update flow. StartDownloadCoroutine re-checks the published version on the IO dispatcher
 * and passes a result to ContentLoader.startDownload; if the check returns null, it clears the
 * manager's started flag. UpdateDownloadTask streams the APK into the cache directory and reports
 * progress through a callback such as UpdateCallback, which moves each fraction onto the main
 * thread. The finished file is copied into a PackageInstaller session. The session's result comes
 * back as a broadcast on this app's own action.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import kotlin.coroutines.Continuation

/** A published version: its text ("v1.0.4"), its number ("1.0.4"), the notes and the APK's address. */
data class UpdateInfo(val versao: String, val numero: String, val notas: String, val url: String)

/** Resumes a pending update: checks the published version again and downloads it when it is newer. */
class StartDownloadCoroutine(private val manager: UpdateManager, completion: Continuation<*>?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The check does network work, so it runs off the caller's thread.
        val info = withContext(Dispatchers.IO) { checkForUpdate(manager.context, false) }
        if (info == null) {
            manager.started = false
            return
        }
        ContentLoader().startDownload(manager, info)
    }
}

/** Progress of the update download (a fraction), shown through ProgressUpdateTask on the main thread. */
class UpdateCallback(private val manager: UpdateManager, kind: Int) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        // Posts to a main-looper Handler, so progress reaches the UI thread whichever thread is
        // downloading.
        Handler(Looper.getMainLooper()).post(ProgressUpdateTask(manager, fraction, 0))
    }
}

/** Downloads the APK with progress and hands it to the system installer; an error text, or null once installing. */
class UpdateDownloadTask(
    private val context: Context,
    private val info: UpdateInfo,
    private val progress: (Float) -> Unit
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        // The file name in cacheDir is fixed, so each download overwrites the previous file.
        val apk = File(context.cacheDir, "atualizacao.apk")
        try {
            // execute blocks, so this must run off the main thread; use closes the response on
            // every path, including the early return.
            HttpClientProvider.client().newCall(Request.Builder().url(info.url).build()).execute().use { resposta ->
                val body = resposta.body
                // A non-2xx code returns a message carrying it, e.g. a 404 ends in (HTTP 404).
                if (!resposta.isSuccessful || body == null) return "Não foi possível baixar a atualização (HTTP ${resposta.code})."
                // -1 when the server sends no length; in that case no progress is ever reported.
                val total = body.contentLength()
                body.byteStream().use { entrada ->
                    apk.outputStream().use { saida ->
                        val buffer = ByteArray(64 * 1024)
                        var lidos = 0L
                        // Last whole percent reported; starting at -1 lets the first percent
                        // through.
                        var ultimo = -1L
                        while (true) {
                            val n = entrada.read(buffer)
                            if (n < 0) break
                            saida.write(buffer, 0, n)
                            lidos += n
                            // Progress is sent only when the whole percent changes, at most 101
                            // calls; e.g. 5 MB read of 10 MB gives 50 and fraction 0.5.
                            if (total > 0 && lidos * 100 / total != ultimo) {
                                ultimo = lidos * 100 / total
                                progress(lidos.toFloat() / total)
                            }
                        }
                    }
                }
            }
            // Runs only after the file stream is closed, so the session copies a complete file.
            instalar(apk)
            return null
        } catch (e: Exception) {
            // Any failure, from the network through the installer session, gives the same message;
            // null means the installer was reached.
            return "Não foi possível baixar a atualização. Confira a internet e tente de novo."
        }
    }

    /** A PackageInstaller session; the system's confirmation screen is opened when it asks for the user. */
    private fun instalar(apk: File) {
        val installer = context.packageManager.packageInstaller
        // MODE_FULL_INSTALL: the session carries a whole APK that replaces the installed package.
        val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(id).use { sessao ->
            sessao.openWrite("atualizacao.apk", 0, apk.length()).use { saida ->
                apk.inputStream().use { it.copyTo(saida) }
                // fsync forces the written bytes to storage before commit.
                sessao.fsync(saida)
            }
            // The action is built from the package name, so it is specific to this app.
            val acao = context.packageName + ".INSTALACAO"
            val app = context.applicationContext
            val receptor = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    val pedido = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    // STATUS_PENDING_USER_ACTION carries the confirmation screen in EXTRA_INTENT.
                    // It is started from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1) == PackageInstaller.STATUS_PENDING_USER_ACTION && pedido != null) {
                        app.startActivity(pedido.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } else {
                        // Any other status, including the -1 default for a missing one, is final,
                        // so the receiver removes itself.
                        app.unregisterReceiver(this)
                    }
                }
            }
            // The export-flag overload exists from API 33; RECEIVER_NOT_EXPORTED limits delivery
            // to this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(receptor, IntentFilter(acao), Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(receptor, IntentFilter(acao))
            }
            // From Android 12 a mutability flag is required; it must be mutable because the
            // installer adds the status extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            // Using the session id as the request code gives each session its own PendingIntent;
            // setPackage makes the broadcast explicit to this app.
            sessao.commit(PendingIntent.getBroadcast(context, id, Intent(acao).setPackage(context.packageName), flags).intentSender)
        }
    }
}
