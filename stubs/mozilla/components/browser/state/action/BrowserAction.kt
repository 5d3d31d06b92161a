// Stand-in for Mozilla Android Components' browser-state actions (not served here): the changes
// that the store applies to its state. Written for this project.
package mozilla.components.browser.state.action

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.content.DownloadState

sealed interface BrowserAction

sealed interface TabListAction : BrowserAction {
    /** Adds [tab]; it is selected when [select] is set or when no tab is selected yet. */
    data class AddTabAction(val tab: TabSessionState, val select: Boolean = false) : TabListAction
    data class SelectTabAction(val tabId: String) : TabListAction
    /** Removes a tab; if it was selected, its parent (when asked and present) or a neighbour is selected. */
    data class RemoveTabAction(val tabId: String, val selectParentIfExists: Boolean = true) : TabListAction
    object RemoveAllTabsAction : TabListAction
}

/** Changes to the content of the tab [sessionId]. */
sealed interface ContentAction : BrowserAction {
    val sessionId: String

    data class UpdateUrlAction(override val sessionId: String, val url: String) : ContentAction
    data class UpdateProgressAction(override val sessionId: String, val progress: Int) : ContentAction
    data class UpdateLoadingStateAction(override val sessionId: String, val loading: Boolean) : ContentAction
    data class UpdateNavigationStateAction(
        override val sessionId: String,
        val canGoBack: Boolean,
        val canGoForward: Boolean
    ) : ContentAction
    data class UpdateSecurityInfoAction(override val sessionId: String, val secure: Boolean) : ContentAction
    data class UpdateDesktopModeAction(override val sessionId: String, val enabled: Boolean) : ContentAction
}

sealed interface DownloadAction : BrowserAction {
    data class AddDownloadAction(val download: DownloadState) : DownloadAction
    /** Replaces a download that is still in the store; a removed one stays removed. */
    data class UpdateDownloadAction(val download: DownloadState) : DownloadAction
    data class RemoveDownloadAction(val downloadId: String) : DownloadAction
}
