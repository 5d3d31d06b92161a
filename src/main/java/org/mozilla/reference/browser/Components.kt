package org.mozilla.reference.browser

import android.content.Context
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.engine.Engine
import mozilla.components.feature.downloads.DownloadsFeature
import mozilla.components.feature.session.HistoryDelegate
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.tabs.TabsUseCases

/**
 * The browser's core, made once by [BrowserApplication] and reached through
 * `Context.components` / `Fragment.requireComponents`.
 */
class Components(context: Context) {
    val core = Core(context)
    val useCases = UseCases(core)
}

class Core(context: Context) {
    val store = BrowserStore()
    val historyStorage = PlacesHistoryStorage(context)
    /** Records each loaded page in [historyStorage]. */
    val engine: Engine = GeckoEngine(HistoryDelegate(historyStorage))
    /** Fetches the files that the engine does not display, while started. */
    val downloadsFeature = DownloadsFeature(context, store, engine)
}

class UseCases(core: Core) {
    val tabsUseCases = TabsUseCases(core.store, core.engine)
    val sessionUseCases = SessionUseCases(core.store)
}
