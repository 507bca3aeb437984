package com.pellavio

import com.pellavio.common.model.LoginUser
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSharedPreferenceCachedTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun savedUserIsReadBackUntilCleared() {
        val user = LoginUser().apply { authorizedToken = "token-42" }
        UserSharedPreferenceCached.putUser(user)

        assertEquals("token-42", UserSharedPreferenceCached.getUser()?.authorizedToken)

        UserSharedPreferenceCached.clearUser()
        assertNull(UserSharedPreferenceCached.getUser())
    }
}
