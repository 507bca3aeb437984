package app.forward

import com.google.gson.JsonObject

/**
 * Handles messages that are forwarded to a path.
 */
interface ForwardHandler {
    /**
     * Forward the received message to the given path.
     *
     * @param path              The path to handle the received message.
     * @param data              The payload of the message.
     * @param needForwardResult Indicate whether request the processing result or not.
     */
    fun forward(path: String, data: JsonObject, needForwardResult: Boolean)
}
