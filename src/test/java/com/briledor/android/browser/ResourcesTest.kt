/*
 * Checks that the build's flavour constant reads briledor in unit tests.
 */
package com.briledor.android.browser

import org.junit.Assert.assertEquals
import org.junit.Test

class ResourcesTest {
    @Test
    fun theBuildsFlavourIsBriledorByDefault() {
        assertEquals("briledor", BuildConfig.FLAVOR)
    }
}
