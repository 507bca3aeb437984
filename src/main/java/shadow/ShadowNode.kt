package shadow

import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.react.modules.imageview.bridge.toSource
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.PixelUtil
import com.facebook.react.uimanager.ViewProps
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.views.text.ReactTextInlineImageShadowNode
import com.facebook.react.views.text.TextInlineImageSpan
import app.config2.ConfigItem
import kotlin.math.ceil

/**
 * Shadow node of an image inside a Text (RCTTextInlineImage): keeps the image's uri, headers and
 * size from JS and builds the span that the app's image loader, for this config item, loads into.
 */
class ShadowNode(private val baseContext: ConfigItem) : ReactTextInlineImageShadowNode() {

    private var uri: String? = null
    private var headers: Map<String, String>? = null
    private var width = 0f
    private var height = 0f

    // JS sends the source as an array of {uri}; the first one is used.
    @ReactProp(name = "src")
    fun setSource(sources: ReadableArray?) {
        uri = if (sources != null && sources.size() > 0) sources.getMap(0)?.getString("uri") else null
        markUpdated()
    }

    @ReactProp(name = "headers")
    fun setHeaders(headers: ReadableMap?) {
        this.headers = headers?.toHashMap()?.mapValues { it.value?.toString() ?: "" }
    }

    // The size is kept for the span as well as used for layout.
    @ReactProp(name = ViewProps.WIDTH)
    override fun setWidth(width: Dynamic) {
        this.width = if (width.isNull) 0f else width.asDouble().toFloat()
        super.setWidth(width)
    }

    @ReactProp(name = ViewProps.HEIGHT)
    override fun setHeight(height: Dynamic) {
        this.height = if (height.isNull) 0f else height.asDouble().toFloat()
        super.setHeight(height)
    }

    override fun isVirtual() = true

    override fun buildInlineImageSpan(): TextInlineImageSpan {
        val requestManager = ImageLoader.getLoader(baseContext).createRequestManager(themedContext)
        return InlineImageSpan(
            requestManager,
            uri.toSource(headers),
            ceil(PixelUtil.toPixelFromDIP(width)).toInt(),
            ceil(PixelUtil.toPixelFromDIP(height)).toInt(),
        )
    }
}
