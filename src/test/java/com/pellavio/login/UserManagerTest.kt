package com.pellavio.login

import com.pellavio.common.model.LoginUser
import app.storage.JsonCachePrefs
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Test
    fun loginTypeChangesNotifyOnceAndClearEndsTheSession() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // As CustomApplication.onCreate does at start.
        JsonCachePrefs.init(RuntimeEnvironment.getApplication())
        val changes = mutableListOf<Pair<Int, Int>>()
        var userChanges = 0
        UserManager.addLoginTypeListener(object : UserManager.LoginTypeListener {
            override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
                changes += newLoginType to lastLoginType
            }
        })
        UserManager.addListener(object : UserManager.LoginStateListener {
            override fun onSuccess() { userChanges++ }
        })

        UserManager.loginUser = LoginUser()
        UserManager.setLoginType(UserManager.TYPE_TOC_ACCOUNT)
        UserManager.setLoginType(UserManager.TYPE_TOC_ACCOUNT)
        assertTrue(UserManager.isLoggedIn())
        assertEquals("acme", UserManager.userIdTypeForTmsReport)
        // A toc account with no stored id reports "-1".
        assertEquals("-1", UserManager.getDualUserId())

        // The logout steps: the user is cleared, then the type goes back to logged out.
        UserManager.clear()
        UserManager.setLoginType(UserManager.TYPE_LOG_OUT)
        assertNull(UserManager.loginUser)
        assertFalse(UserManager.isLoggedIn())
        assertNull(UserManager.getDualUserId())
        assertEquals(listOf(1 to 0, 0 to 1), changes)
        assertEquals(2, userChanges)
    }
}
