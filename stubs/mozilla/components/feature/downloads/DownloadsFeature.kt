// Stand-in for Mozilla Android Components' feature-downloads (not served here): while started, it
// takes each URL that the engine does not display, fetches the file with OkHttp into the app's
// downloads folder, and records the download in the store as it goes. Written for this project.
package mozilla.components.feature.downloads

import android.content.Context
import android.net.Uri
import android.os.Environment
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.DownloadState.Status
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.DownloadDelegate
import mozilla.components.concept.engine.Engine
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

class DownloadsFeature(
    private val context: Context,
    private val store: BrowserStore,
    private val engine: Engine
) : DownloadDelegate {

    private val client = OkHttpClient()

    fun start() {
        engine.downloadDelegate = this
    }

    fun stop() {
        if (engine.downloadDelegate === this) engine.downloadDelegate = null
    }

    /** Starts fetching [url] in the background; the download is in the store when this returns. */
    override fun onDownload(url: String) {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        val file = newFile(folder, Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: "download")
        val download = DownloadState(url, file.path, file.name)
        store.dispatch(DownloadAction.AddDownloadAction(download))
        thread(name = "download ${file.name}") { fetch(download, file) }
    }

    /** A new empty file named [name] in [folder], numbered when that name is taken. */
    private fun newFile(folder: File, name: String): File {
        folder.mkdirs()
        val base = name.substringBeforeLast('.')
        val extension = name.substring(base.length)
        var file = File(folder, name)
        var number = 1
        while (!file.createNewFile()) file = File(folder, "$base(${number++})$extension")
        return file
    }

    private fun fetch(download: DownloadState, file: File) {
        var state = download
        fun update(newState: DownloadState) {
            state = newState
            store.dispatch(DownloadAction.UpdateDownloadAction(newState))
        }
        try {
            client.newCall(Request.Builder().url(download.url).get().build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body ?: throw IOException("No body")
                update(state.copy(
                    status = Status.DOWNLOADING,
                    contentType = body.contentType()?.let { "${it.type}/${it.subtype}" },
                    contentLength = body.contentLength().takeIf { it >= 0 }
                ))
                var copied = 0L
                var reported = System.currentTimeMillis()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            copied += read
                            if (System.currentTimeMillis() - reported >= PROGRESS_INTERVAL_MS) {
                                reported = System.currentTimeMillis()
                                update(state.copy(currentBytesCopied = copied))
                            }
                        }
                    }
                }
                update(state.copy(status = Status.COMPLETED, currentBytesCopied = copied, contentLength = copied))
            }
        } catch (e: Exception) {
            // An unreachable server, an error status, a bad URL or a full disk
            update(state.copy(status = Status.FAILED))
        }
    }

    private companion object {
        const val BUFFER_SIZE = 8192
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
