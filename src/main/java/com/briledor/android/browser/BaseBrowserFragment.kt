package com.briledor.android.browser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.briledor.android.browser.databinding.BriledorFragmentBrowserBinding
import com.briledor.android.library.components.fragments.BriledorFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.lib.state.ext.flow
import mozilla.components.support.base.feature.UserInteractionHandler
import org.mozilla.reference.browser.ext.requireComponents

/**
 * The browser screen under its toolbar: the selected tab's engine session is shown in the engine
 * view, files that the engine does not display are downloaded while the screen is started, and
 * Back goes back in the selected tab's history when it can.
 */
abstract class BaseBrowserFragment : BriledorBrowserFragment(), UserInteractionHandler {

    override val config
        get() = BriledorFragment.Config(layoutRes = R.layout.briledor_fragment_browser, toolbar = true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val engineView = BriledorFragmentBrowserBinding.bind(containerView?.getChildAt(0) ?: view).browserFragEngineView
        // Each newly selected tab (or none) is rendered once, when the selection changes.
        viewLifecycleOwner.lifecycleScope.launch {
            requireComponents.core.store.flow()
                .map { it.selectedTab?.engineState?.engineSession }
                .distinctUntilChanged()
                .collect { session -> if (session != null) engineView.render(session) else engineView.release() }
        }
    }

    override fun onStart() {
        super.onStart()
        requireComponents.core.downloadsFeature.start()
    }

    override fun onStop() {
        requireComponents.core.downloadsFeature.stop()
        super.onStop()
    }

    override fun onBackPressed(): Boolean {
        val tab = requireComponents.core.store.state.selectedTab ?: return false
        if (!tab.content.canGoBack) return false
        requireComponents.useCases.sessionUseCases.goBack(tab.id)
        return true
    }
}
