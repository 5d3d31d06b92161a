/*
 * Device-form checks for view models, handed to the app that BaseAndroidViewModel holds.
 */
package com.briledor.android.library.utils.extensions

import com.briledor.android.library.utils.BaseAndroidViewModel

fun BaseAndroidViewModel.isPhone(): Boolean = app.isPhone()

fun BaseAndroidViewModel.isTablet(): Boolean = app.isTablet()
