// Stand-in for Mozilla Android Components' support-base (not served here). Written for this project.
package mozilla.components.support.base.feature

/** A part of the screen that may handle the Back button before the activity does. */
interface UserInteractionHandler {
    /** True when the press was handled here. */
    fun onBackPressed(): Boolean
}
