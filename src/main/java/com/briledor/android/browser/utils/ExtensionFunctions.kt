/*
 * Extension that gives a tab's engine session, or null if none is attached.
 */
package com.briledor.android.browser.utils

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.engine.EngineSession
import org.mozilla.reference.browser.Components

fun TabSessionState.retrieveEngineSession(components: Components): EngineSession? {
    return this.engineState.engineSession
}
