// Stand-in for Mozilla Android Components' feature-session (not served here): acts on a tab's
// engine session (the selected tab's unless a tab id is given), and records loaded pages in the
// history storage. Written for this project.
package mozilla.components.feature.session

import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.HistoryTrackingDelegate
import mozilla.components.concept.storage.HistoryStorage

class SessionUseCases(private val store: BrowserStore) {

    private fun session(tabId: String? = null): EngineSession? {
        val tab = if (tabId == null) store.state.selectedTab else store.state.tabs.find { it.id == tabId }
        return tab?.engineState?.engineSession
    }

    fun loadUrl(url: String) {
        session()?.loadUrl(url)
    }

    fun reload() {
        session()?.reload()
    }

    fun stopLoading() {
        session()?.stopLoading()
    }

    fun goBack(tabId: String) {
        session(tabId)?.goBack()
    }

    fun goForward(tabId: String) {
        session(tabId)?.goForward()
    }

    /** Switches the selected tab to (or from) the desktop version of its page, and reloads it. */
    fun requestDesktopSite(enable: Boolean) {
        session()?.toggleDesktopMode(enable, reload = true)
    }
}

/** Records each page that the engine has loaded as a visit in [historyStorage]. */
class HistoryDelegate(private val historyStorage: HistoryStorage) : HistoryTrackingDelegate {
    override fun onVisited(uri: String, title: String?) {
        historyStorage.recordVisit(uri, title)
    }
}
