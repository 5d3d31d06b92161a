/*
 * Returns longVersionCode, which PackageInfo provides from API level 28.
 */
package com.briledor.android.library.utils.extensions

import android.content.pm.PackageInfo

val PackageInfo.versionCodeCompat: Long get() = longVersionCode
