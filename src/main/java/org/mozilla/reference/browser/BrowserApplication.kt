package org.mozilla.reference.browser

import android.app.Application
import com.briledor.android.browser.BuildConfig
import com.briledor.android.module.docktablet.DockManager
import com.briledor.android.module.docktablet.Flavor

/** The application named in the manifest: it makes the [Components] and starts the dock's device info. */
class BrowserApplication : Application() {

    lateinit var components: Components
        private set

    override fun onCreate() {
        super.onCreate()
        components = Components(this)
        DockManager.initialize(this, Flavor.fromBuildConfig(BuildConfig.FLAVOR))
    }
}
