/*
 * Reads orientation; anything not portrait, undefined included, counts as landscape.
 */
package com.briledor.android.library.utils.extensions

import android.content.res.Configuration

val Configuration.isPortrait: Boolean get() = orientation == Configuration.ORIENTATION_PORTRAIT

val Configuration.isLandscape: Boolean get() = !isPortrait
