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
    fun theBuildsFlavourIsBriledorByDefault() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertEquals("briledor", BuildConfig.FLAVOR)
    }
}
