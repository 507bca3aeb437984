package fr

import abtestapi.HttpRequester
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * The A/B test SDK's default network: GET with the params as query, POST with them as a JSON body.
 * A response body with a 2xx status goes to onSuccess, anything else to onError.
 */
class OkHttpNetwork(private val client: OkHttpClient = OkHttpClient()) : HttpRequester {

    override fun get(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, listener: HttpRequester.ResponseListener) {
        val builder = HttpUrl.get(url).newBuilder()
        params?.forEach { (key, value) -> builder.addQueryParameter(key, value?.toString()) }
        send(Request.Builder().url(builder.build()).get(), headers, listener)
    }

    override fun post(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, listener: HttpRequester.ResponseListener) {
        val body = RequestBody.create(MediaType.get("application/json"), JSONObject(params ?: emptyMap<String, Any?>()).toString())
        send(Request.Builder().url(url).post(body), headers, listener)
    }

    private fun send(builder: Request.Builder, headers: Map<String, String>?, listener: HttpRequester.ResponseListener) {
        headers?.forEach { (name, value) -> builder.header(name, value) }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onError(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body()?.string()
                    if (it.isSuccessful) listener.onSuccess(text) else listener.onError("HTTP ${it.code()}: $text")
                }
            }
        })
    }
}
