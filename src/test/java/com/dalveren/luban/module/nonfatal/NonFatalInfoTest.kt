package com.dalveren.luban.module.nonfatal

import com.dalveren.luban.module.nonfatal.data.NonFatalInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NonFatalInfoTest {

    @Test
    fun onlyACriticalFirstEventMakesACriticalNonFatal() {
        assertTrue(NonFatalInfo("""{"events":[{"eventType":"nonfatal_critical"}]}""").isCriticalNonFatal())
        assertFalse(NonFatalInfo("""{"events":[{"eventType":"nonfatal"}]}""").isCriticalNonFatal())
    }
}
