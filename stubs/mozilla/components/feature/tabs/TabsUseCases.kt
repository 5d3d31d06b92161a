// Stand-in for Mozilla Android Components' feature-tabs (not served here): adds, selects and
// removes tabs in the store, each tab with its own engine session. Written for this project.
package mozilla.components.feature.tabs

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession

/**
 * Android Components makes each action a use case object, and its addTab returns the new tab's id;
 * here they are plain methods and addTab returns nothing.
 */
class TabsUseCases(private val store: BrowserStore, private val engine: Engine) {

    /** Opens [url] in a new tab. */
    fun addTab(url: String, selectTab: Boolean = true) {
        // This stub creates the engine session at once; in Android Components the store's
        // middleware creates it.
        val session = engine.createSession()
        val tab = TabSessionState(content = ContentState(url), engineState = EngineState(session))
        session.register(EngineObserver(tab.id, store))
        store.dispatch(TabListAction.AddTabAction(tab, select = selectTab))
        session.loadUrl(url)
    }

    fun selectTab(tabId: String) {
        store.dispatch(TabListAction.SelectTabAction(tabId))
    }

    fun removeTab(tabId: String, selectParentIfExists: Boolean = false) {
        store.state.tabs.find { it.id == tabId }?.engineState?.engineSession?.close()
        store.dispatch(TabListAction.RemoveTabAction(tabId, selectParentIfExists))
    }

    fun removeAllTabs() {
        store.state.tabs.forEach { it.engineState.engineSession?.close() }
        store.dispatch(TabListAction.RemoveAllTabsAction)
    }
}

/** Writes what a tab's engine session reports into that tab's content in the store. */
private class EngineObserver(private val tabId: String, private val store: BrowserStore) : EngineSession.Observer {
    override fun onLocationChange(url: String) = store.dispatch(ContentAction.UpdateUrlAction(tabId, url))
    override fun onProgress(progress: Int) = store.dispatch(ContentAction.UpdateProgressAction(tabId, progress))
    override fun onLoadingStateChange(loading: Boolean) =
        store.dispatch(ContentAction.UpdateLoadingStateAction(tabId, loading))
    override fun onNavigationStateChange(canGoBack: Boolean, canGoForward: Boolean) =
        store.dispatch(ContentAction.UpdateNavigationStateAction(tabId, canGoBack, canGoForward))
    override fun onSecurityChange(secure: Boolean) = store.dispatch(ContentAction.UpdateSecurityInfoAction(tabId, secure))
    override fun onDesktopModeChange(enabled: Boolean) =
        store.dispatch(ContentAction.UpdateDesktopModeAction(tabId, enabled))
}
