package com.pellavio.login.mapping

import com.google.gson.JsonParser
import com.pellavio.common.model.ExpiryAmount
import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonObject
import com.pellavio.login.dtos.UserDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserMappingTest {

    @Test
    fun coinExpiryEntriesKeepTheirAmount() {
        // A saved profile as the auth module hands it to UserSessionHelper.saveUserProfileJsonData.
        val json = JsonParser.parseString(
            """{"user_coin_balance":{"expiry_infos":[{"expiry_time":"2025-01-31","expiry_amount":{"text":"1.500 xu","value":1500}}]}}"""
        ).asJsonObject
        val reply = GsonHelper.getDefaultGson().fromJsonObject(json, UserDTO.Reply::class.java)!!

        val user = UserMapping.mappingFromUserDTOReply(reply)

        val expiry = user.userCoinBalance!!.expiryInfos!!.single()
        assertEquals("2025-01-31", expiry.expiryTime)
        assertEquals(ExpiryAmount("1.500 xu", 1500), expiry.expiryAmount)
    }
}
