// Stand-in for CoffeeScene (com.geronimostudios.coffeescene, not served here): shows one scene of a
// fragment's views at a time and hides the others. Written for this project.
package com.geronimostudios.coffeescene

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The scenes of one owner: for each scene id, the ids of the views it shows. */
class SceneCreator private constructor(internal val owner: Any, internal val root: View) {

    internal val scenes = LinkedHashMap<Int, MutableList<Int>>()
    internal var first: Int? = null

    fun add(sceneId: Int, @IdRes viewId: Int) = apply { scenes.getOrPut(sceneId) { mutableListOf() } += viewId }

    /** The scene shown when the scenes are created; the first one added otherwise. */
    fun first(sceneId: Int) = apply { first = sceneId }

    companion object {
        /** A fragment's scenes, over the views of its view (so after onCreateView). */
        fun with(fragment: Fragment) = SceneCreator(fragment, fragment.requireView())
    }
}

object SceneManager {

    /** Holds no strong reference to its owner, so that the owner's entry can go with it. */
    private class Scenes(creator: SceneCreator, var current: Int) {
        val root = WeakReference(creator.root)
        val views: Map<Int, List<Int>> = creator.scenes
    }

    private val owners = WeakHashMap<Any, Scenes>()

    /** Registers the owner's scenes, replacing any it had, and shows the first one. */
    fun create(creator: SceneCreator) {
        val first = creator.first ?: creator.scenes.keys.firstOrNull() ?: return
        owners[creator.owner] = Scenes(creator, first)
        scene(creator.owner, first)
    }

    /** Shows the views of [sceneId] and hides the other scenes' views; a view in both stays shown. */
    fun scene(owner: Any, sceneId: Int) {
        val scenes = owners[owner] ?: return
        scenes.current = sceneId
        val shown = scenes.views[sceneId].orEmpty()
        scenes.views.values.flatten().toSet().forEach { viewId ->
            scenes.root.get()?.findViewById<View>(viewId)?.visibility = if (viewId in shown) View.VISIBLE else View.GONE
        }
    }

    /** The scene shown for [owner], or -1 before its scenes are created. */
    fun current(owner: Any): Int = owners[owner]?.current ?: -1
}
