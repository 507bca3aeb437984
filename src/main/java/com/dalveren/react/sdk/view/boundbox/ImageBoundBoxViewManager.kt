package com.dalveren.react.sdk.view.boundbox

import com.dalveren.android.base.common.gson.safelyFromJson
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.protocol.ImageBoundBoxViewConfig

class ImageBoundBoxViewManager: SimpleViewManager<ImageBoundBoxView>() {

    override fun getName(): String {
        return "ImageBoundBoxView"
    }

    public override fun createViewInstance(reactContext: ThemedReactContext): ImageBoundBoxView {
        return ImageBoundBoxView(reactContext)
    }

    /**
     * Event names here must match those used by ResultEvent and ErrorEvent for JS to receive them.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put("onChanged", MapBuilder.of("registrationName", "onChanged"))
            .put("onError", MapBuilder.of("registrationName", "onError"))
            .build()
    }

    /**
     * The config arrives as a JSON string and is parsed with Gson on every prop update. A null, empty
     * or malformed config is handed on as one with no boxes, which the view reports as error 22.
     */
    @ReactProp(name = "config")
    fun setConfig(view: ImageBoundBoxView, jsonParam: String?) {
        val config = GsonUtil.GSON.safelyFromJson(jsonParam, ImageBoundBoxViewConfig::class.java)
        view.notifyDataChanged(config ?: ImageBoundBoxViewConfig(null, 0, 0, emptyList()))
    }

}
