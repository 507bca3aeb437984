package com.dalveren.inappcall.telecom

import android.telecom.Connection
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelecomHandlerImplTest {

    @Test
    fun anIncomingConnectionIsLeftRinging() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val connection = TelecomHandlerImpl().createConnection()
        assertEquals(Connection.STATE_RINGING, connection?.state)
    }
}
