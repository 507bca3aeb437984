package com.dalveren.luban

import com.dalveren.luban.api.lcp.LcpModuleApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LcpApiTest {

    @Test
    fun thePageLoadingQueryGivesTheModulesAnswer() {
        // no LCP task runs here, so the module answers that the state is unknown
        assertEquals(LcpModuleApi.UNKNOWN, LcpApi().isInPageLoading())
    }
}
