/*
 * Checks small library helpers under Robolectric: accent and space stripping, date formatting and
 * day buckets, phone-number rules and USSD encoding, the permission that reading the line number
 * depends on, and stable list ids and contact colours. Each test only calls the helpers and
 * compares their results, so the tests share no state.
 */
package com.briledor.android.library.utils

import android.Manifest
import android.net.Uri
import android.telephony.TelephonyManager
import com.briledor.android.library.R
import com.briledor.android.library.utils.extensions.normalize
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryRulesTest {

    @Test
    fun searchTextLosesItsAccentsAndSurroundingSpaces() {
        // Accents are stripped from every letter and only the outer spaces are removed; the single
        // inner space stays.
        assertEquals("Elephant cafe", "  Éléphant café ".normalize())
    }

    @Test
    fun datesFormatAndCompareInTheLocalCalendar() {
        // The calendar is built in the default time zone, so formatting gives back the same
        // wall-clock fields. Milliseconds keep their current value, which the pattern does not
        // show.
        val time = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 7, 9) }.timeInMillis
        assertEquals("05 March 2024 (14:07:09)", DateUtils.formatDate(time, "dd MMMM yyyy (HH:mm:ss)"))
        val now = System.currentTimeMillis()
        assertTrue(DateUtils.isToday(now))
        // Exactly one day, 86 400 000 ms, before now.
        assertTrue(DateUtils.isYesterday(now - 24 * 3600 * 1000L))
        // A moment in March 2024 lies more than two days back, so it counts as before yesterday.
        assertTrue(DateUtils.isBeforeYesterday(time))
    }

    @Test
    fun phoneNumbersFollowTheNumberingPlan() {
        assertTrue(TelephonyUtils.isMobilePhoneNumber("+33 6 12 34 56 78"))
        assertFalse(TelephonyUtils.isMobilePhoneNumber("+33 1 23 45 67 89"))
        assertFalse(TelephonyUtils.isMobilePhoneNumber("not a number"))
        assertEquals("06 12 34 56 78", TelephonyUtils.normalizePhoneNumber("+33612345678", "FR"))
        // With a region other than FR, the same number comes back in spaced international form
        // instead of the national form above.
        assertEquals("+33 6 12 34 56 78", TelephonyUtils.normalizePhoneNumber("+33612345678", "DE"))
        assertNull(TelephonyUtils.normalizePhoneNumber("abc", "FR"))
        assertTrue(TelephonyUtils.isUssdCode("*#06#"))
        assertFalse(TelephonyUtils.isUssdCode("0612345678"))
        // Each '#' is percent-encoded as %23 in the tel: URI, while '*' stays as it is.
        assertEquals(Uri.parse("tel:*%2306%23"), TelephonyUtils.encodeUssdCode("*#06#"))
    }

    @Test
    fun theLineNumberIsReadWithThePhoneNumbersPermissionNotTheCallOne() {
        val app = RuntimeEnvironment.getApplication()
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java)).apply { setLine1Number("+33612345678") }
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        telephony.setReadPhoneStatePermission(false)
        // CALL_PHONE alone, with the phone-state permission denied, gives null and not the number.
        assertNull(TelephonyUtils.getPhoneNumber(app))
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        telephony.setReadPhoneStatePermission(true)
        assertEquals("+33 6 12 34 56 78", TelephonyUtils.getPhoneNumber(app))
    }

    @Test
    fun listIdsAndContactColoursAreStable() {
        // The character codes 'a' = 97 and 'b' = 98 give 97 × 3 + 98 = 389.
        assertEquals(97L * 3 + 98, AndroidUtils.idFromString("ab"))
        assertEquals(0L, AndroidUtils.idFromString(null))
        val context = RuntimeEnvironment.getApplication()
        val colors = context.resources.getIntArray(R.array.letter_tile_colors)
        // A null contact takes the colour at index 6 of letter_tile_colors.
        assertEquals(colors[6], AndroidUtils.getColorOfContact(context, null))
    }
}
