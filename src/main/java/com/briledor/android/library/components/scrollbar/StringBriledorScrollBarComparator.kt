/*
 * Orders strings for the scrollbar lists: null comes first, blank strings come last, names
 * starting with a digit come before all others, then names whose normalized form starts with a to
 * z, and any remaining pair counts as equal. Digit names compare by their lowercase text and
 * letter names by their normalized lowercase text, so "2b" < "apple" < "Bob".
 */
package com.briledor.android.library.components.scrollbar

import com.briledor.android.library.utils.extensions.normalize
import timber.log.Timber

class StringBriledorScrollBarComparator : Comparator<String> {
    override fun compare(s1: String?, s2: String?): Int {
        if (s1 == null && s2 == null) return 0
        if (s1 == null) return -1
        if (s2 == null) return 1
        val lowerCurrent = s1.lowercase()
        val lowerOther = s2.lowercase()
        if (lowerCurrent.isBlank() && lowerOther.isBlank()) return 0
        if (lowerCurrent.isBlank()) return 1
        if (lowerOther.isBlank()) return -1
        if (lowerCurrent.first() in '0'..'9' && lowerOther.first() in '0'..'9') {
            return lowerCurrent.compareTo(lowerOther)
        }
        if (lowerCurrent.first() in '0'..'9') {
            return -1
        }
        if (lowerOther.first() in '0'..'9') {
            return 1
        }
        val normalizedCurrent = lowerCurrent.normalize()
        val normalizedOther = lowerOther.normalize()
        if (normalizedCurrent.isBlank() && normalizedOther.isBlank()) return 0
        if (normalizedCurrent.isBlank()) return 1
        if (normalizedOther.isBlank()) return -1

        if (normalizedCurrent.first() in 'a'..'z' && normalizedOther.first() in 'a'..'z') {
            return normalizedCurrent.compareTo(normalizedOther)
        }
        if (normalizedCurrent.first() in 'a'..'z') {
            return -1
        }
        if (normalizedOther.first() in 'a'..'z') {
            return 1
        }

        // Reached when neither normalized name starts with a to z, for example when both begin
        // with a symbol; the pair is logged and treated as equal.
        Timber.d("AndroidContact2Comparator compare: NO CASE FOUND s1=$normalizedCurrent s2=$normalizedOther")
        return 0
    }
}
