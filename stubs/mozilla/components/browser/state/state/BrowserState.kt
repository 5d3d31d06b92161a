// Stand-in for Mozilla Android Components' browser-state (not served here): the state of the
// browser's tabs and downloads, with what the app's code reads. Written for this project.
package mozilla.components.browser.state.state

import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.EngineSession
import java.util.UUID

data class BrowserState(
    val tabs: List<TabSessionState> = emptyList(),
    val selectedTabId: String? = null,
    val downloads: Map<String, DownloadState> = emptyMap()
)

data class TabSessionState(
    val id: String = UUID.randomUUID().toString(),
    val content: ContentState,
    val parentId: String? = null,
    val engineState: EngineState = EngineState()
)

data class ContentState(
    val url: String,
    val title: String = "",
    val progress: Int = 0,
    val loading: Boolean = false,
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false,
    val securityInfo: SecurityInfoState = SecurityInfoState(),
    val desktopMode: Boolean = false
)

data class SecurityInfoState(val secure: Boolean = false)

data class EngineState(val engineSession: EngineSession? = null)
