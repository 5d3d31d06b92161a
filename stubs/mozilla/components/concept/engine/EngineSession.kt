// Stand-in for Mozilla Android Components' concept-engine (not served here): one tab's page in the
// engine, and the observers it reports its loads to. Written for this project.
package mozilla.components.concept.engine

import java.util.concurrent.CopyOnWriteArrayList

abstract class EngineSession {

    interface Observer {
        fun onLocationChange(url: String) {}
        fun onProgress(progress: Int) {}
        fun onLoadingStateChange(loading: Boolean) {}
        fun onNavigationStateChange(canGoBack: Boolean, canGoForward: Boolean) {}
        fun onSecurityChange(secure: Boolean) {}
        fun onDesktopModeChange(enabled: Boolean) {}
    }

    data class TrackingProtectionPolicy(val blocksTrackers: Boolean) {
        companion object {
            fun none() = TrackingProtectionPolicy(blocksTrackers = false)
            fun recommended() = TrackingProtectionPolicy(blocksTrackers = true)
        }
    }

    private val observers = CopyOnWriteArrayList<Observer>()

    abstract val settings: Settings

    fun register(observer: Observer) {
        observers.addIfAbsent(observer)
    }

    fun unregister(observer: Observer) {
        observers.remove(observer)
    }

    protected fun notifyObservers(block: Observer.() -> Unit) {
        observers.forEach(block)
    }

    abstract fun loadUrl(url: String)
    abstract fun reload()
    abstract fun stopLoading()
    abstract fun goBack()
    abstract fun goForward()
    abstract fun toggleDesktopMode(enable: Boolean, reload: Boolean = false)
    abstract fun updateTrackingProtection(policy: TrackingProtectionPolicy)
    abstract fun findAll(text: String)
    abstract fun findNext(forward: Boolean)
    abstract fun clearFindMatches()

    /** Ends the session: its observers hear nothing more. */
    open fun close() {
        observers.clear()
    }
}
