package com.briledor.android.browser.utils

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.lib.state.ext.flow
import org.mozilla.reference.browser.ext.components

/**
 * Global tracking protection manager.
 * It watches the selected tab and updates the tracking protection of its engine session.
 * It also tells which sites are white listed from the tracking protection.
 */
object TrackingProtectionManager {

    /**
     * The global tracking protection is disabled for the following site domains.
     */
    private val NO_PROTECTED_DOMAINS = arrayOf(
        "clients.boursorama.com",
        "clients.cdiscountpro.com",
        "fr.meteox.com",
        "joint-test.webex.com",
        "login.orange.fr",
        "souscrire.boursorama.com",
        "6play.fr",
        "francetvinfo.fr",
        "gala.fr",
        "geoportail.gouv.fr",
        "larousse.fr",
        "sfr.fr",
    )

    private var engine: Engine? = null
    private var context: Context? = null

    // a private managed scope, started at start() and cancelled at stop()
    private var scope : CoroutineScope? = null

    /**
     * Start watching the selected tab.
     */
    fun start(context: Context) {
        TrackingProtectionManager.context = context
        this.engine = context.components.core.engine

        // SupervisorJob keeps the scope alive if one child fails, and Dispatchers.Main runs the
        // collection and the session updates on the main thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope?.launch {
            // An update fires only when the selected tab's URL changes, so switching between two
            // tabs with the same URL triggers nothing. A null selected tab is skipped.
            context.components.core.store.flow()
                .distinctUntilChangedBy { it.selectedTab?.content?.url }
                .map { it.selectedTab }
                .collect { tab -> tab?.let {
                    updateTrackingProtectionOfTab(context, tab.id)
                } }
        }
    }

    /**
     * Stop watching the selected tab.
     */
    fun stop() {
        // Cancelling stops the store collection, so no further tab updates happen until the next
        // start().
        this.scope?.cancel()
        this.scope = null

        this.engine = null
        this.context = null
    }

    /**
     * Tels if this url has the global tracking protection.
     */
    fun isUrlTrackingProtected(url: String): Boolean {
        // A URL that cannot be parsed, or has no host, counts as protected.
        val host = runCatching { Uri.parse(url).host }.getOrNull()
        if (host != null) {
            for ( noProtectedHost in NO_PROTECTED_DOMAINS) {
                if (host == noProtectedHost || host.endsWith(".$noProtectedHost")) return false
            }
        }
        return true
    }

    /**
     * This function is called when the selected tab changes.
     *
     * It disables the tracking protection of the tab's engine session when its site is white
     * listed, enables it otherwise, and invalidates the speculative session.
     */
    private fun updateTrackingProtectionOfTab(context: Context, tabId: String) {
        // The tab is looked up again in the current state. If it has been removed, or has no
        // engine session yet, no policy is applied, but the speculative session is still cleared.
        val tab = context.components.core.store.state.tabs.find { it.id == tabId }
        val engineSession = tab?.engineState?.engineSession

        engineSession?.updateTrackingProtection(
            if (isUrlTrackingProtected(tab?.content?.url.orEmpty())) EngineSession.TrackingProtectionPolicy.recommended()
            else EngineSession.TrackingProtectionPolicy.none()
        )
        // invalidates the speculative session, because the policy could be different for the
        // next site
        engine?.clearSpeculativeSession()
    }
}
