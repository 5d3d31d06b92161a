/*
 * Helpers for parsing into a Uri, matching platform URL, domain and IP patterns, reducing text to
 * trimmed ASCII, taking initials and tidying words or digits.
 */
package com.briledor.android.library.utils.extensions

import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import java.text.Normalizer
import java.util.StringTokenizer

fun String.toUri(): Uri {
    return Uri.parse(this)
}

fun String.isUrlOrDomainOrIp(): Boolean {
    return isUrl() || isDomain() || isIp()
}

fun String.isUrl(): Boolean {
    return Patterns.WEB_URL.matcher(this).matches()
}

fun String.isDomain(): Boolean {
    return Patterns.DOMAIN_NAME.matcher(this).matches()
}

fun String.isIp(): Boolean {
    return Patterns.IP_ADDRESS.matcher(this).matches()
}

// Decomposes accented characters, keeps only ASCII characters and trims the result
fun String.normalize(): String {
    if (TextUtils.isEmpty(this)) {
        return this
    }
    // Unused trailing slots keep the zero char, which the trim below drops because it is not above
    // a space.
    val strTemp = CharArray(length)
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    var idx = 0
    for (i in normalized.indices) {
        // Drops marks left by NFD, e.g. é becomes e plus an accent and only e is kept.
        if (normalized[i].toInt() <= 127) strTemp[idx++] = normalized[i]
    }
    var cs: CharSequence = String(strTemp)

    var st = 0
    var end = cs.length - 1
    var isTrimmed = false
    // Moves st past leading blanks, then end back past trailing ones; all-blank input leaves st
    // past end and an empty result.
    while (st <= end) {
        val index = if (isTrimmed) end else st
        val isBlank = cs[index].toInt() <= ' '.toInt()
        if (isTrimmed) {
            if (isBlank) {
                end--
            } else {
                break
            }
        } else {
            if (isBlank) {
                st++
            } else {
                isTrimmed = true
            }
        }
    }

    cs = cs.subSequence(st, end+1).toString()

    return cs.toString()
}

inline val String.initial: String? get() {
    if (TextUtils.isEmpty(this)) {
        return null
    }
    val nameSlipter = StringTokenizer(this, " ")
    // Two or more space-separated tokens give the first letters of the first two, e.g. ana maria
    // luz gives am.
    return if (nameSlipter.countTokens()>=2) {
        val firstName = nameSlipter.nextToken()
        val firstInitial: String = firstName.substring(0, 1)
        val secondName = nameSlipter.nextToken()
        val secondInitial: String = secondName.substring(0, 1)
        firstInitial + secondInitial
    } else {
        val firstName = nameSlipter.nextToken()
        firstName.substring(0, 1)
    }
}

fun String.capitalizeWords(): String = try {
    // Splits on single whitespace chars and rejoins with spaces, e.g. hello world gives Hello
    // World.
    split("\\s".toRegex()).joinToString(" ") { it.replaceFirstChar { char -> char.uppercaseChar() } }
} catch (e: Exception) {
    this
}

inline val String.digitsOnly: String get() = this.replace("[^0-9]".toRegex(), "")
