// Stand-in for Mozilla Android Components' browser-state store (not served here): holds the
// BrowserState and applies each dispatched action to it at once, from any thread. Written for
// this project.
package mozilla.components.browser.state.store

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.SecurityInfoState

/**
 * Holds one BrowserState in a StateFlow and swaps in the reduced copy under the lock on each
 * dispatch. The library's store works differently: its dispatch returns a Job, its reducers run on
 * the store's own thread, and it passes actions through middleware. This one has no middleware,
 * and the new state is already in place when dispatch returns.
 */
class BrowserStore {

    private val states = MutableStateFlow(BrowserState())

    /** Every state in turn: the current one first, then each change (see lib-state's flow()). */
    internal val stateFlow: StateFlow<BrowserState> get() = states

    val state: BrowserState get() = states.value

    @Synchronized
    fun dispatch(action: BrowserAction) {
        states.value = reduce(states.value, action)
    }

    private fun reduce(state: BrowserState, action: BrowserAction): BrowserState = when (action) {
        is TabListAction.AddTabAction -> state.copy(
            tabs = state.tabs + action.tab,
            selectedTabId = if (action.select || state.selectedTabId == null) action.tab.id else state.selectedTabId
        )
        is TabListAction.SelectTabAction -> state.copy(selectedTabId = action.tabId)
        is TabListAction.RemoveTabAction -> removeTab(state, action)
        TabListAction.RemoveAllTabsAction -> state.copy(tabs = emptyList(), selectedTabId = null)
        is ContentAction -> state.copy(tabs = state.tabs.map {
            if (it.id == action.sessionId) it.copy(content = reduceContent(it.content, action)) else it
        })
        is DownloadAction.AddDownloadAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
        is DownloadAction.UpdateDownloadAction ->
            if (action.download.id !in state.downloads) state
            else state.copy(downloads = state.downloads + (action.download.id to action.download))
        is DownloadAction.RemoveDownloadAction -> state.copy(downloads = state.downloads - action.downloadId)
    }

    private fun removeTab(state: BrowserState, action: TabListAction.RemoveTabAction): BrowserState {
        val index = state.tabs.indexOfFirst { it.id == action.tabId }
        if (index < 0) return state
        val removed = state.tabs[index]
        val tabs = state.tabs - removed
        val selectedTabId = when {
            state.selectedTabId != removed.id -> state.selectedTabId
            action.selectParentIfExists && tabs.any { it.id == removed.parentId } -> removed.parentId
            else -> tabs.getOrNull(minOf(index, tabs.lastIndex))?.id
        }
        return state.copy(tabs = tabs, selectedTabId = selectedTabId)
    }

    private fun reduceContent(content: ContentState, action: ContentAction): ContentState = when (action) {
        is ContentAction.UpdateUrlAction -> content.copy(url = action.url)
        is ContentAction.UpdateProgressAction -> content.copy(progress = action.progress)
        is ContentAction.UpdateLoadingStateAction -> content.copy(loading = action.loading)
        is ContentAction.UpdateNavigationStateAction ->
            content.copy(canGoBack = action.canGoBack, canGoForward = action.canGoForward)
        is ContentAction.UpdateSecurityInfoAction -> content.copy(securityInfo = SecurityInfoState(action.secure))
        is ContentAction.UpdateDesktopModeAction -> content.copy(desktopMode = action.enabled)
    }
}
