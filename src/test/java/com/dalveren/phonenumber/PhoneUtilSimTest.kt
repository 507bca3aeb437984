package com.dalveren.phonenumber

import android.content.Context
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class PhoneUtilSimTest {

    @Test
    fun simNumbersAreTheCurrentSimCountriesOnceEach() {
        val context = RuntimeEnvironment.getApplication()
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimCountryIso("vn")
        shadowOf(tm).setNetworkCountryIso("vn")
        val retrofit = Retrofit.Builder().baseUrl("https://phone.example/").build()

        val numbers = PhoneUtil(retrofit, false, "VN").getSimNumbers(context)

        assertEquals(listOf("vn"), numbers)
    }
}
