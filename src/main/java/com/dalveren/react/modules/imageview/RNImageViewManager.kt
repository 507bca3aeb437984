/*
 * Exposes RNImageView to React Native under the name RCTImageView, mapping each JS prop to a
 * setter on the view. Construction copies the OkHttp client from the image loader config into
 * HttpClientHolder when one exists. createViewInstance may flag views that come from the homepage
 * banner bundle. Every batch of prop updates ends with resumeLoading, and extra image options
 * arrive as JSON through accessibilityLiveRegion. The listener given to the constructor is passed
 * to each view together with its sources.
 */
package com.dalveren.react.modules.imageview

import android.graphics.Color
import android.graphics.PorterDuff
import app.config2.ConfigItem
import com.facebook.react.bridge.JSApplicationIllegalArgumentException
import com.facebook.react.bridge.ReactSoftExceptionLogger
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.annotations.ReactPropGroup
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.core.imageloader.ImageLoaderConfig2
import org.json.JSONObject
import com.facebook.react.uimanager.PixelUtil

/**
 * View manager exposing `RNImageView` to React Native as `RCTImageView`.
 */
open class RNImageViewManager(private val baseContext : ConfigItem, private val onImageAccessedCallback: OnImageAccessedListener?) : SimpleViewManager<RNImageView>() {

  /**
   * This runs once per manager; when the config or its client is missing, the holder keeps
   * whatever client it already had.
   */
  init {
    val imageConfig2 = ImageLoaderConfig2.fromContext(baseContext)
    if (imageConfig2 != null) {
      imageConfig2.okHttpClient?.let { client ->
        HttpClientHolder.client = client
      }
    }
  }

    override fun getName(): String {
    return REACT_CLASS
  }

  /**
   * Maps the four event names returned by CacheCleaner.eventName to the JS handler names
   * onLoadStart, onLoad, onError and onLoadEnd, which React Native uses to route direct events.
   */
  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
    val names = CacheCleaner
    return MapBuilder.of(
      names.eventName(4), MapBuilder.of("registrationName", "onLoadStart"),
      names.eventName(2), MapBuilder.of("registrationName", "onLoad"),
      names.eventName(1), MapBuilder.of("registrationName", "onError"),
      names.eventName(3), MapBuilder.of("registrationName", "onLoadEnd")
    )
  }

  @ReactProp(name = "borderWidth")
  fun setBorderWidth(view: RNImageView, width: Float) {
    view.setBorderWidth(width)
  }

  @ReactProp(name = "fadeDuration")
  fun setFadeDuration(view: RNImageView, durationMs: Int) {
    view.setFadeDuration(durationMs)
  }

  @ReactProp(name = "loadingIndicatorSrc")
  fun setLoadingIndicatorSource(view: RNImageView, source: String?) {
    view.setLoadingIndicatorSource(source)
  }

  @ReactProp(customType = "Color", name = "borderColor")
  fun setBorderColor(view: RNImageView, color: Int?) {
    // A null color, as when the prop is removed, becomes transparent rather than keeping the
    // previous border color.
    if (color == null) {
      view.setBorderColor(Color.TRANSPARENT)
    } else {
      view.setBorderColor(color)
    }
  }

  @ReactProp(customType = "Color", name = "overlayColor")
  fun setOverlayColor(view: RNImageView, color: Int?) {
    // As with the border, a null overlay color becomes transparent.
    if (color == null) {
      view.setOverlayColor(Color.TRANSPARENT)
    } else {
      view.setOverlayColor(color)
    }
  }

  @ReactPropGroup(
    names = [
      "borderRadius",
      "borderTopLeftRadius",
      "borderTopRightRadius",
      "borderBottomRightRadius",
      "borderBottomLeftRadius"
    ]
  )
  /**
   * The index follows the names list: 0 sets all corners, and 1 to 4 become corner indices 0 to 3
   * in the order top left, top right, bottom right, bottom left. For example, borderTopRightRadius
   * is index 2 and calls setBorderRadiusAt with 1.
   */
  fun setBorderRadius(view: RNImageView, index: Int, borderRadius: Float) {
    // The radius from JS is passed through PixelUtil.toPixelFromDIP before it reaches the view.
    val radius: Float = PixelUtil.toPixelFromDIP(borderRadius)
    if (index == 0) {
      view.setBorderRadius(radius)
    } else {
      view.setBorderRadiusAt(radius, index - 1)
    }
  }

  @ReactProp(name = "resizeMethod")
  fun setResizeMethod(view: RNImageView, resizeMethod: String?) {
    // A null value or "auto" gives AUTO, and any string other than the three known values throws,
    // which surfaces in JS as an error.
    if (resizeMethod == null || "auto" == resizeMethod) {
      view.setResizeMethod(ImageResizeMethod.AUTO)
    } else if ("resize" == resizeMethod) {
      view.setResizeMethod(ImageResizeMethod.RESIZE)
    } else if ("scale" == resizeMethod) {
      view.setResizeMethod(ImageResizeMethod.SCALE)
    } else {
      throw JSApplicationIllegalArgumentException("Invalid resize method: '$resizeMethod'")
    }
  }

  @ReactProp(name = "resizeMode")
  fun setResizeMode(view: RNImageView, resizeMode: String?) {
    // Both calls take the same string, so a null mode gives CENTER_CROP with CLAMP and "repeat"
    // gives CENTER with REPEAT. An unknown mode throws from the first call before the tile mode
    // changes.
    view.setScaleType(ResizeModeResolver.toScaleType(resizeMode))
    view.setTileMode(ResizeModeResolver.toTileMode(resizeMode))
  }

  @ReactProp(customType = "Color", name = "tintColor")
  fun setTintColor(view: RNImageView, color: Int?) {
    // Null clears any filter; otherwise SRC_IN keeps the image's alpha and replaces its color with
    // the tint.
    if (color == null) {
      view.clearColorFilter()
    } else {
      view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
  }

  @ReactProp(name = "blurRadius")
  fun setBlurRadius(view: RNImageView, blurRadius: Float) {
    view.setBlurRadius(blurRadius)
  }

  @ReactProp(name = "defaultImageID")
  fun setDefaultImageID(view: RNImageView, id: String?) {
    view.setDefaultImageID(id)
  }

  @ReactProp(name = "defaultSrc")
  fun setDefaultSource(view: RNImageView, source: String?) {
    view.setDefaultSource(source)
  }

  @ReactProp(name = "headers")
  fun setHeaders(view: RNImageView, headers: ReadableMap?) {
    view.setHeaders(headers)
  }

  @ReactProp(name = "ignoreLCPCalculate")
  open fun setIgnoreLCPCalculate(view: RNImageView, ignore: Boolean) {
    // Only true writes the tag, with 0 here versus -1 for ignoreLCPTraversal. Passing false
    // afterwards leaves any value already set in place.
    if (ignore) {
      view.setTag(TAG_LCP, 0L)
    }
  }

  @ReactProp(name = "ignoreLCPTraversal")
  open fun setIgnoreLCPTraversal(view: RNImageView, ignore: Boolean) {
    if (ignore) {
      view.setTag(TAG_LCP, -1L)
    }
  }

  @ReactProp(name = "imgTestID")
  fun setImgTestID(view: RNImageView, imgTestId: String?) {
    view.setShopeeTestID(imgTestId)
  }

  @ReactProp(name = "progressiveRenderingEnabled")
  fun setProgressiveRenderingEnabled(view: RNImageView, enabled: Boolean) {
    // The value is ignored and only a warning is reported, as with internal_analyticTag.
    DevAlert.reportWarning("RNImageViewManager", "ReactProp [progressiveRenderingEnabled] not support now!")
  }

  @ReactProp(name = "shouldNotifyLoadEvents")
  fun setLoadHandlersRegistered(view: RNImageView, shouldNotifyLoadEvents: Boolean) {
    view.setShouldNotifyLoadEvents(shouldNotifyLoadEvents)
  }

  @ReactProp(name = "src")
  fun setSource(view: RNImageView, sources: ReadableArray?) {
    // The listener passed to the constructor, which may be null, goes to the view along with each
    // new source array.
    view.setSources(sources, onImageAccessedCallback)
  }

  @ReactProp(name = "srcImageId")
  fun setSourceImageId(view: RNImageView, imageIdMap: ReadableMap?) {
    view.setSourceImageId(imageIdMap)
  }

  @ReactProp(name = "optimalSize")
  fun setOptimalSize(view: RNImageView, imageOptimalSize: ReadableMap?) {
    view.setOptimalSize(imageOptimalSize)
  }

  @ReactProp(name = "internal_analyticTag")
  fun setInternalAnalyticsTag(view: RNImageView, analyticTag: String?) {
    DevAlert.reportWarning("RNImageViewManager", "ReactProp [internal_analyticTag] not support now!")
  }

  @ReactProp(name = "onlyRetrieveFromCache")
  fun setOnlyRetrieveFromCache(view: RNImageView, onlyFromCache: Boolean) {
    view.setOnlyRetrieveFromCache(onlyFromCache)
  }

  override fun createViewInstance(reactContext: ThemedReactContext): RNImageView {
    try {
      // When the flags allow it, a view created for a bundle whose source URL contains
      // "homepage-banner.bundle" is flagged as a homepage view. Any throw during this check is
      // logged as a soft exception, and an unflagged view is returned.
      if (HomePageFlags.getEnabled && !HomePageFlags.getExcluded) {
        val from = reactContext.catalystInstance?.sourceURL
        if (from?.contains("homepage-banner.bundle") == true) {
          return RNImageView(reactContext, baseContext).also { it.setHomePageView(true) }
        }
      }
    } catch (t: Throwable) {
      ReactSoftExceptionLogger.logSoftException("popup createViewInstance", t)
    }

    return RNImageView(reactContext, baseContext)
  }

  override fun onAfterUpdateTransaction(view: RNImageView) {
    // This runs after every batch of prop updates, so loading resumes only once all props in that
    // batch, such as src and headers together, have been applied.
    super.onAfterUpdateTransaction(view)
    view.resumeLoading()
  }

  // The accessibilityLiveRegion prop carries a JSON object with extra image options
  override fun setAccessibilityLiveRegion(view: RNImageView, liveRegion: String?) {
    // The super call always receives null, so the string never becomes an Android live region
    // setting; it is only read as JSON below.
    super.setAccessibilityLiveRegion(view, null)
    try {
      if (liveRegion == null) {
        return
      }

      // Malformed JSON or a value of the wrong type throws and is caught here, so options applied
      // before the failure stay in effect and later ones are skipped.
      val jsonObject = JSONObject(liveRegion)
      // Both dimensions are needed; either one alone is ignored. Each is converted through
      // PixelUtil.toPixelFromDIP and truncated to an int.
      if (jsonObject.has("resizeWidth") && jsonObject.has("resizeHeight")) {
        val resizeWidth = jsonObject.getDouble("resizeWidth")
        val resizeHeight = jsonObject.getDouble("resizeHeight")
        // For example, 100 by 50 dp at density 2 becomes 200 by 100 pixels.
        view.setResizeSize(PixelUtil.toPixelFromDIP(resizeWidth).toInt(), PixelUtil.toPixelFromDIP(resizeHeight).toInt())
      }
      if (jsonObject.has("bitmapConfig")) {
        val bitmapConfig = jsonObject.getString("bitmapConfig")
        view.setBitmapConfig(bitmapConfig)
      }
      if (jsonObject.has("optimizeEnabled")) {
        val optimizeEnabled = jsonObject.getBoolean("optimizeEnabled")
        view.setOptimizeEnabled(optimizeEnabled)
      }
      if (jsonObject.has("forceDisplayGif")) {
        val forceDisplayGif = jsonObject.getBoolean("forceDisplayGif")
        view.setForceDisplayGif(forceDisplayGif)
      }
    } catch (ex: Exception) {
    }
  }

  override fun setTestId(view: RNImageView, testId: String?) {
    super.setTestId(view, testId)

    // The base class always receives the id; only the view's own test id setter skips the value
    // "clear-image".
    if (testId != null && testId == "clear-image") {
      // ignore this id
    } else {
      view.setShopeeTestID(testId)
    }
  }

  companion object {
    /**
     * The component name that JS views register against.
     */
    private const val REACT_CLASS = "RCTImageView"

    // View tag key holding the LCP marker value
    private const val TAG_LCP = 50331647
  }
}
