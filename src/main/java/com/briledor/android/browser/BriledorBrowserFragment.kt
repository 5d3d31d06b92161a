/*
 * Base class for browser screens that switches the hosting activity to full-screen system UI on
 * every resume and exposes a generated return action id.
 */
package com.briledor.android.browser

import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.utils.AndroidUtils
import com.briledor.android.module.docktablet.DockTabletBaseActivity

abstract class BriledorBrowserFragment : BriledorFragment() {
    companion object {
        val ACTION_RETURN = AndroidUtils.randomIntId()
    }

    /**
     * The host must be a DockTabletBaseActivity; the cast throws otherwise.
     */
    override fun onResume() {
        super.onResume()
        (activity as DockTabletBaseActivity).setSystemUiVisibilityFullScreen()
    }
}
