/*
 * Formats an array for logs as index=value pairs, e.g. [a, b] gives {0=a, 1=b} and an empty array
 * gives {}.
 */
package com.briledor.android.library.utils.extensions

fun <T> Array<T>.toStringLog() : String {
    val builder = StringBuilder()
    builder.append("{")
    forEachIndexed { index, element ->
        builder.append("$index=")
        builder.append(element)
        if (index < this.size - 1) {
            builder.append(", ")
        }
    }
    builder.append("}")
    return builder.toString()
}
