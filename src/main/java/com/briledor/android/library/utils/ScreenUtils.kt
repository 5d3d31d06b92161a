package com.briledor.android.library.utils

import android.content.Context
import android.graphics.Point

class ScreenUtils {
    companion object {

        /**
         * Width and height of the screen in pixels, as the current orientation has them.
         */
        fun getScreenSize(context: Context): Point =
            context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
    }
}
