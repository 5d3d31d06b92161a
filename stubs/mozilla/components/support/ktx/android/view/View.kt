// Stand-in for Mozilla Android Components' support-ktx (not served here). Written for this project.
package mozilla.components.support.ktx.android.view

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the on-screen keyboard shown for this view's window. */
fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}
