// Stand-in for Mozilla Android Components' lib-state (not served here). Written for this project.
package mozilla.components.lib.state.ext

import kotlinx.coroutines.flow.Flow
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.store.BrowserStore

/** The store's current state first, then each state that a dispatch makes. */
fun BrowserStore.flow(): Flow<BrowserState> = stateFlow
