package com.briledor.android.library.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Plain view that takes the place of the system status bar when a fragment draws under it
 * (BriledorFragment's fakeStatusBar), in the colour the fragment gives it.
 */
class FakeStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
