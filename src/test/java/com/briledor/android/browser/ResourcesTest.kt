package com.briledor.android.browser

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun idsWrittenAsNumbersKeepTheirStrings() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertEquals("Cancel", context.getString(2131886190))
        assertEquals("OK", context.getString(2131886232))
        assertEquals("Yes", context.getString(2131886250))
        assertEquals("briledor", BuildConfig.FLAVOR)
    }
}
