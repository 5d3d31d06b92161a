package org.mozilla.reference.browser.ext

import android.content.Context
import androidx.fragment.app.Fragment
import org.mozilla.reference.browser.BrowserApplication
import org.mozilla.reference.browser.Components

/** The application's [Components], from any context of the app. */
val Context.components: Components
    get() = (applicationContext as BrowserApplication).components

val Fragment.requireComponents: Components
    get() = requireContext().components
