/*
 * Keeps one shared Gson instance for code in the bridge package to reuse.
 */
package com.dalveren.react.modules.imageview.bridge

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
