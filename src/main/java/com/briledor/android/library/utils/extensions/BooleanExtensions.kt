/*
 * Runs the block only when the receiver is true, or only when false.
 */
package com.briledor.android.library.utils.extensions

fun Boolean.onTrue(action: () -> Unit) {
    if (this == true) {
        action()
    }
}

fun Boolean.onFalse(action: () -> Unit) {
    if (this == false) {
        action()
    }
}
