// Stand-in for Mozilla Android Components' concept-engine (not served here): the engine the app
// browses with, its version, its views and the delegates it hands pages to. Written for this
// project; the engine itself is the GeckoEngine stand-in.
package mozilla.components.concept.engine

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface Engine {
    val version: EngineVersion

    /** While set, receives each URL of a file that the engine does not display, instead of loading it. */
    var downloadDelegate: DownloadDelegate?

    fun createView(context: Context, attrs: AttributeSet? = null): EngineView

    fun createSession(): EngineSession

    fun clearSpeculativeSession()

    /** Deletes the data that the engine keeps for the pages it loaded (cookies, cache, site storage). */
    fun clearData(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {})
}

data class EngineVersion(val major: Int, val minor: Int)

fun interface DownloadDelegate {
    fun onDownload(url: String)
}

/** Receives each page that an engine session has loaded. */
fun interface HistoryTrackingDelegate {
    fun onVisited(uri: String, title: String?)
}

/** The view that shows an engine session's page. */
interface EngineView {
    fun asView(): View

    /** Shows [session] in this view, until another session is rendered or [release] is called. */
    fun render(session: EngineSession)

    fun release()
}

class Settings {
    var userAgentString: String? = null
}
