/*
 * Zero gives false; any other value, negatives included, gives true.
 */
package com.briledor.android.library.utils.extensions

fun Int.toBoolean(): Boolean {
    return this != 0
}
