// Stand-in for GeckoView, the engine that Mozilla Android Components' browser-engine-gecko wraps
// (not served here). A renderer is not rebuilt: each session keeps its list of URLs, reports each
// load to its observers, keeps the user agent, tracking protection, desktop mode and find query it
// is given, hands each loaded page to the history-tracking delegate and each file it does not
// display to the download delegate. Its view shows the session's current URL. Written for this
// project.
package mozilla.components.browser.engine.gecko

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import mozilla.components.concept.engine.DownloadDelegate
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineSession.TrackingProtectionPolicy
import mozilla.components.concept.engine.EngineVersion
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.HistoryTrackingDelegate
import mozilla.components.concept.engine.Settings

class GeckoEngine(private val historyTrackingDelegate: HistoryTrackingDelegate) : Engine {

    override val version = EngineVersion(115, 0)

    override var downloadDelegate: DownloadDelegate? = null

    override fun createView(context: Context, attrs: AttributeSet?): EngineView = GeckoEngineView(context, attrs)

    override fun createSession(): EngineSession = GeckoEngineSession(this)

    /** No session is ever prepared ahead of a load here, so there is none to drop. */
    override fun clearSpeculativeSession() {}

    /** Pages have no content here, so no cookie, cache or site storage is kept: none to delete. */
    override fun clearData(onSuccess: () -> Unit, onError: (Throwable) -> Unit) = onSuccess()

    internal fun onLoaded(url: String) = historyTrackingDelegate.onVisited(url, null)

    /**
     * Pages, text and images are displayed; any other file type (a pdf, a zip...) is not. An
     * address without a scheme ("example.org") is read as an http one, as a browser does.
     */
    internal fun displays(url: String): Boolean {
        val extension = Uri.parse(if ("://" in url) url else "http://$url").lastPathSegment?.substringAfterLast('.', "")?.lowercase() ?: return true
        return !extension.matches(FILE_EXTENSION) || extension in DISPLAYED_EXTENSIONS
    }

    private companion object {
        val FILE_EXTENSION = Regex("[a-z0-9]{0,4}[a-z][a-z0-9]{0,4}")
        val DISPLAYED_EXTENSIONS = setOf(
            "htm", "html", "xhtml", "shtml", "php", "asp", "aspx", "jsp", "cgi", "txt", "xml", "json",
            "js", "css", "svg", "png", "jpg", "jpeg", "gif", "webp", "bmp", "ico"
        )
    }
}

class GeckoEngineSession internal constructor(private val engine: GeckoEngine) : EngineSession() {

    override val settings = Settings()

    var trackingProtectionPolicy = TrackingProtectionPolicy.recommended()
        private set
    var desktopMode = false
        private set
    var findQuery: String? = null
        private set

    private val urls = mutableListOf<String>()
    private var index = -1
    private var loading = false
    private val handler = Handler(Looper.getMainLooper())
    private val finishLoad = Runnable {
        loading = false
        notifyObservers {
            onProgress(100)
            onLoadingStateChange(false)
        }
        currentUrl?.let { engine.onLoaded(it) }
    }

    val currentUrl: String? get() = urls.getOrNull(index)

    override fun loadUrl(url: String) {
        val downloadDelegate = engine.downloadDelegate
        if (downloadDelegate != null && !engine.displays(url)) {
            downloadDelegate.onDownload(url)
            return
        }
        urls.subList(index + 1, urls.size).clear()
        urls += url
        index = urls.lastIndex
        navigate()
    }

    override fun reload() {
        if (index >= 0) navigate()
    }

    override fun stopLoading() {
        if (!loading) return
        handler.removeCallbacks(finishLoad)
        loading = false
        notifyObservers { onLoadingStateChange(false) }
    }

    override fun goBack() {
        if (index > 0) {
            index--
            navigate()
        }
    }

    override fun goForward() {
        if (index < urls.lastIndex) {
            index++
            navigate()
        }
    }

    /** The page at [index] starts loading now and has loaded once the main thread gets to it. */
    private fun navigate() {
        val url = urls[index]
        handler.removeCallbacks(finishLoad)
        loading = true
        findQuery = null
        notifyObservers {
            onLocationChange(url)
            onNavigationStateChange(index > 0, index < urls.lastIndex)
            onSecurityChange(url.startsWith("https://", ignoreCase = true))
            onProgress(0)
            onLoadingStateChange(true)
        }
        handler.post(finishLoad)
    }

    override fun toggleDesktopMode(enable: Boolean, reload: Boolean) {
        desktopMode = enable
        notifyObservers { onDesktopModeChange(enable) }
        if (reload) reload()
    }

    override fun updateTrackingProtection(policy: TrackingProtectionPolicy) {
        trackingProtectionPolicy = policy
    }

    override fun findAll(text: String) {
        findQuery = text
    }

    /** The plain view has no matches to step through. */
    override fun findNext(forward: Boolean) {}

    override fun clearFindMatches() {
        findQuery = null
    }

    override fun close() {
        handler.removeCallbacks(finishLoad)
        super.close()
    }
}

/** A plain view that shows the current URL of the session it renders. */
class GeckoEngineView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), EngineView,
    EngineSession.Observer {

    private var session: EngineSession? = null

    override fun asView(): View = this

    override fun render(session: EngineSession) {
        release()
        this.session = session
        session.register(this)
        text = (session as? GeckoEngineSession)?.currentUrl.orEmpty()
    }

    override fun release() {
        session?.unregister(this)
        session = null
        text = ""
    }

    override fun onLocationChange(url: String) {
        text = url
    }
}
