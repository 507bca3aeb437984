/*
 * Resolves a React Native Promise with the typed data serialized to a JSON string.
 */
package app.model

import com.facebook.react.bridge.Promise
import com.dalveren.luban.base.gson.GsonHelper2

class PromiseResolver2<T : JsonSerializable>(val base: Promise){

    fun resolve(data : T) {
        base.resolve(GsonHelper2.toJson(data))
    }
}
