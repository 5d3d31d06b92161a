// Stand-in for Mozilla Android Components' browser-state selectors (not served here). Written for
// this project.
package mozilla.components.browser.state.selector

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

/** The selected tab, or null when no tab is selected. */
val BrowserState.selectedTab: TabSessionState?
    get() = selectedTabId?.let { id -> tabs.find { it.id == id } }
