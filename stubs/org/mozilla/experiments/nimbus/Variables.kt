// Stand-in for Nimbus, Mozilla's experiments service (not served here): plain types with only what
// src/main/java/mozilla/** calls. Written for this project.
package org.mozilla.experiments.nimbus

import android.content.Context
import android.graphics.drawable.Drawable

/** A feature's configuration values, read by key; null when a key is not set. */
interface Variables {
    fun getContext(): Context
    fun getString(key: String): String?
    fun getImage(key: String): Res<Drawable>?
    fun getVariablesList(key: String): List<Variables>?
}

/** Variables that set no key. */
class NullVariables : Variables {
    override fun getContext(): Context = throw IllegalStateException("NullVariables hold no context")
    override fun getString(key: String): String? = null
    override fun getImage(key: String): Res<Drawable>? = null
    override fun getVariablesList(key: String): List<Variables>? = null

    companion object {
        val instance = NullVariables()
    }
}

/** A resource of the app, known by its name. */
class Res<T>(val resourceName: String) {
    companion object {
        fun drawable(context: Context, resId: Int): Res<Drawable> = Res(context.resources.getResourceName(resId))
    }
}
