/*
 * Posts a JSON body to a URL; ChatHttpService treats a null Response as failure.
 */
package com.dalveren.foody.driver.im.business.network.bff

import com.google.gson.JsonObject
import okhttp3.Response

interface BffHttpClient {

    fun post(url: String, jsonBody: JsonObject): Response?
}
