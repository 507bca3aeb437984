/*
 * Displays an image in a React Native view, loading it from one or more URI sources or from an id
 * object through the image loader. Prop setters store values and mostly set needsReload.
 * maybeUpdateView consumes that flag once the view has a size, or an optimal size for single or id
 * sources. It picks the source, builds a request with placeholders, blur, resize, decode format,
 * fade, scale and listeners, then hands it to ImagePrefetcher. Alongside this, a RunnableQueue
 * posts load, cancel and show calls to a tracker keyed by getImageSourceUrl. Home page images
 * record load timing that is reported only under a root whose module name is HOME_POPUP.
 */
package com.dalveren.react.modules.imageview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.RNImgCacheManager
import com.bumptech.glide.i_2
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactSoftExceptionLogger
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.core.imageloader.DataSource
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageRequestBuilder2
import com.dalveren.core.imageloader.LegacyRequestListener
import com.dalveren.core.imageloader.RequestListenerV2
import com.dalveren.core.imageloader.RequestManager
import com.dalveren.react.modules.imageview.util.IOExecutor
import com.dalveren.react.modules.imageview.util.ImageSourceSelector
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.dalveren.react.modules.imageview.util.RemoteImageDownloader
import com.dalveren.react.modules.imageview.util.UriSchemeUtils
import app.config2.ConfigItem
import com.facebook.react.uimanager.events.EventDispatcher
import react.imageprefetch.ImageContextProvider
import react.imageprefetch.ImagePrefetcher
import com.facebook.react.ReactRootView
import com.facebook.drawee.drawable.AutoRotateDrawable
import app.target.ResourceTargetBase
import image.loader.ImageLoader as ImageLoadTracker
import image.loader.ImageLoaderHolder
import image.loader.RunnableQueue
import java.lang.ref.WeakReference
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.PixelUtil
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.DisplayMetricsHolder
import com.dalveren.core.imageloader.LoaderDrawable.Size2

/**
 * The view holds a themed React context and a ConfigItem; the ConfigItem selects the image loader
 * and is passed to the multi-source selector.
 */
@SuppressLint("ViewConstructor")
open class RNImageView(
    private val reactContext: ThemedReactContext,
    private val baseContext: ConfigItem
) : BaseImageView(reactContext) {
    /**
     * Set only by resolveCurrentSource when there are several sources, from the selector's
     * bestResultInCache; maybeUpdateView turns it into a thumbnail request.
     */
    private var fallbackSource: ImageSource? = null
    /**
     * When non-null it takes precedence over sources in maybeUpdateView; setSources clears it and
     * setSourceImageId replaces it.
     */
    private var sourceImageId: ImageMMSInfo? = null
    /**
     * Dirty flag. Early returns in maybeUpdateView leave it true, so a later size change or forced
     * update retries; it is reset only at the end of a full pass.
     */
    private var needsReload = false
    /**
     * Set by resumeLoading and cleared when a background load starts; a completed background
     * resolution or a successful notifyLoadFinished then forces another update.
     */
    private var pendingLoad = false
    private var onlyRetrieveFromCache: Boolean = false
    private var requestManager: RequestManager? = null

    /**
     * Captured once at construction. All tracker calls go through imageTaskRunner except markShown
     * in onDraw, which is called directly.
     */
    private var imageCallback: ImageLoadTracker? = ImageLoaderHolder.loader
    private var shopeeTestId: String? = null

    /**
     * setShopeeTestID calls markReady, clearing the test id calls reset, and maybeUpdateView calls
     * stop when no test id is set before posting.
     */
    private val imageTaskRunner: RunnableQueue = RunnableQueue(FeatureFlags.log)

    /**
     * Added to every request that maybeUpdateView builds; failure posts load(...) and success
     * posts cancel(...) with the URL key and test id read when the task runs.
     */
    private val glideListener: RequestListenerV2<Drawable> = object : RequestListenerV2<Drawable> {
        override fun onException(
            e: Exception,
            model: Any?,
            isFirstResource: Boolean
        ) {
            imageTaskRunner.post { imageCallback?.load(getImageSourceUrl(), shopeeTestId) }
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            dataSource: DataSource,
            isFirstResource: Boolean
        ) {
            imageTaskRunner.post { imageCallback?.cancel(getImageSourceUrl(), shopeeTestId) }
        }
    }

    /**
     * Three states: null until the first attach check of a home page image, false after that
     * check, and true only under a HOME_POPUP root. It gates reportPopupImageLoadTime.
     */
    private var bestSizeForPopupReport: Boolean? = null
    /**
     * This field and the next two are written by the home page listener in maybeUpdateView just
     * before it reports.
     */
    private var loadTimeMillis: Long? = null
    private var loadedImageId: String? = null
    private var loadResultCode: Int? = null

    private var currentSource: ImageSource? = null

    /**
     * When set, this value wins over every computed duration, including 0.
     */
    private var fadeDurationMs: Int? = null

    /**
     * Uses the explicit duration first. Otherwise, with non-empty FeatureFlags.options and an
     * unresolved current source, it takes the first option whose key occurs in the test id, else
     * 300. A resolved source gives 0, and anything else keeps 300. Example: options {"banner" to
     * 150}, test id "home_banner_1", unresolved source gives 150. On an exception, a resolved
     * source still gets 0.
     */
    private fun getComputeFadeDuration(): Int {
        var fadeDuration = 300
        try {
            val rules = FeatureFlags.options
            fadeDurationMs?.let { fadeDuration = it }
                ?: run {
                    val cs = currentSource
                    if (rules.isNotEmpty() && cs != null && !cs.resourceResolved) {
                        // With several matching keys, the result depends on the map's iteration
                        // order; a null test id matches nothing and gives 300.
                        fadeDuration = rules.entries.firstOrNull { shopeeTestId?.contains(it.key) == true }?.value ?: 300
                    } else if (cs?.resourceResolved == true) {
                        fadeDuration = 0
                    }
                }
        } catch (e: Exception) {
            if (currentSource?.resourceResolved == true) {
                fadeDuration = 0
            }
        }

        return fadeDuration
    }

    /**
     * AUTO resizes only content and file URIs; see shouldResize.
     */
    private var resizeMethod: ImageResizeMethod = ImageResizeMethod.AUTO
    private var headers: ReadableMap? = null
    private var optimizeEnabled = true
    /**
     * Explicit size from setResizeSize, used as given with no DIP conversion; it wins over every
     * case in getBestResize.
     */
    private var resizeWidth: Int? = null
    private var resizeHeight: Int? = null

    /**
     * Only called when shouldResize is true and the view has a positive size. Local sources
     * (content, file or a host containing "localhost") are halved when optimizeEnabled is set and
     * the view exceeds 80% of the screen width or height. Example: screen 1080x2340 and view
     * 1000x500 gives 1000 > 864, so 500x250. Remote sources with optimization are scaled to 83%,
     * e.g. 300x200 becomes 249x166. All other cases use the view size, and max(1, ...) keeps each
     * side at least 1.
     */
    private fun getBestResize(): Size2? {
        val cs = currentSource ?: return null

        val imageViewWidth = width
        val imageViewHeight = height
        // Holds the URI host, not a boolean; it is null when the URI has none.
        val isLocalFile = cs.uri?.host

        val isDownSizeCase = UriSchemeUtils.isContentUri(cs.uri) ||
                UriSchemeUtils.isFileUri(cs.uri) ||
                isLocalFile?.contains("localhost") == true

        if (resizeWidth != null && resizeHeight != null) {
            return Size2(resizeWidth!!, resizeHeight!!)
        } else if (isDownSizeCase) {
            if (optimizeEnabled) {
                val screenSize = DisplayMetricsHolder.getScreenDisplayMetrics()
                if (imageViewWidth > screenSize.widthPixels.times(0.8f) ||
                    imageViewHeight > screenSize.heightPixels.times(0.8f)) {
                    return Size2(kotlin.math.max(1, imageViewWidth / 2), kotlin.math.max(1, imageViewHeight / 2))
                }
            }
        } else {
            if (optimizeEnabled) {
                return Size2(
                    kotlin.math.max(1, (imageViewWidth * 0.83f).toInt()),
                    kotlin.math.max(1, (imageViewHeight * 0.83f).toInt())
                )
            }
        }

        return Size2(imageViewWidth, imageViewHeight)
    }

    /**
     * Ignored while a blur transform is set; see getBestDecodeFormat.
     */
    private var bitmapConfig: DecodeFormat? = null
    private var blurTransform: IterativeBoxBlurTransformation? = null

    private var defaultDrawable: Drawable? = null
    private var loadingIndicator: Drawable? = null
    /**
     * Pixel size from setOptimalSize. It lets maybeUpdateView proceed while the view still has
     * zero size, and is passed to the builder and the prefetcher.
     */
    private var optimalWidth: Int = 0
    private var optimalHeight: Int = 0
    private var forceDisplayGif = false

    private var shouldNotifyLoadEvents: Boolean? = null
    private var loadListener: LegacyRequestListener<Drawable>? = null
    /**
     * Filled by loadSource in call order on the main path, or in completion order on the
     * background path.
     */
    private val sources = ArrayList<ImageSource>()
    /**
     * Bumped whenever the sources are replaced, so background resolutions started for an older set
     * are discarded.
     */
    private var sourcesGeneration = 0

    private var homePageView: Boolean? = null
    /**
     * Decided once, on the first update while homePageView is true: true only if an id source is
     * set at that moment.
     */
    private var isHomePageImage: Boolean? = null
    /**
     * Ensures the timing listener is added to at most one request per view.
     */
    private var listenerAdded: Boolean? = null

    // Recompute the bitmap format based on the props and which sources are used.
    private fun getBestDecodeFormat(): DecodeFormat? {
        // currentSource is refreshed only on the URI path of maybeUpdateView; on the id path it
        // keeps whatever the last resolution left.
        if (currentSource == null) return null
        return when {
            blurTransform != null -> DecodeFormat.PREFER_ARGB_8888
            else -> bitmapConfig
        }
    }

    /**
     * Looked up on each call by this view's id; returns null outside a ReactContext, and the
     * callers then skip the event.
     */
    private fun getEventDispatcher(): EventDispatcher? {
        if (context !is ReactContext) return null
        return UIManagerHelper.getEventDispatcherForReactTag(context as ReactContext, id)
    }

    /**
     * Tracker key: for an id source "bizId_imageId", e.g. bizId 7 and imageId "abc" give "7_abc".
     * Otherwise it is the current source string, and the empty string when neither exists.
     */
    private fun getImageSourceUrl(): String {
        return sourceImageId?.let { "${it.bizId}_${it.imageId}" }
            ?: currentSource?.source
            ?: ""
    }

    /**
     * Created lazily and kept for the view's lifetime; maybeUpdateView creates it the same way
     * inline.
     */
    private fun getRequestManager(): RequestManager {
        if (requestManager == null) {
            requestManager = ImageLoader.getLoader(baseContext)
                .createRequestManager(ImageContextProvider.resolveContext(this))
        }
        return requestManager!!
    }

    /**
     * Runs only when FeatureFlags.debug is set and the id is non-empty. It prefers a cached URL
     * and otherwise loads a business image with fixed arguments. The result becomes the default
     * drawable and sets needsReload but starts no update, so it shows on the next maybeUpdateView.
     */
    fun loadImageById(imgID: String?) {
        if (FeatureFlags.debug && !imgID.isNullOrEmpty()) {
            val rm = getRequestManager()
            val url = RNImgCacheManager.getImageUrlById(imgID) ?: ""
            val request = if (url.isNotEmpty()) {
                rm.loadUrl(url)
            } else {
                rm.loadBizImage(4701, imgID, "_tn")
            }
            request.intoTarget(object : ResourceTargetBase<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    defaultDrawable = resource
                    needsReload = true
                }
            })
        }
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until it reaches an Activity; any other
     * context ends the search with null.
     */
    fun findActivity(context: Context): Activity? {
        return if (context is Activity) {
            context
        } else {
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                findActivity(baseContext)
            } else {
                null
            }
        }
    }

    /**
     * Resolves the URI on the IO executor. If the sources were replaced meanwhile, the generation
     * check drops the result. Otherwise it appends the source, forces an update if resumeLoading
     * ran in the meantime, and warms the cache: loadImage when FeatureFlags.cache is set, else
     * downloadIfMissing, which forces an update when it returns true.
     */
    fun handleLoadSourceInBackground(
        source: String?,
        onImageAccessedCallback: OnImageAccessedListener?,
        width: Double,
        height: Double
    ) {
        pendingLoad = false
        val generation = sourcesGeneration
        IOExecutor.executeAsync({
            resolveImageUrl(source, onImageAccessedCallback)
        }) { uri ->
            if (generation != sourcesGeneration) return@executeAsync
            val imageSource = ImageSource(context, uri, width, height)
            sources.add(imageSource)

            if (Uri.EMPTY == imageSource.uri) {
                onSourceEmpty(uri)
            }
            if (pendingLoad) {
                forceUpdateView()
            }

            if (FeatureFlags.cache) {
                IOExecutor.execute(Runnable { RemoteImageDownloader.loadImage(uri, this) })
            } else {
                IOExecutor.executeAsync({
                    RemoteImageDownloader.downloadIfMissing(uri)
                }) { downloaded ->
                    if (downloaded) {
                        forceUpdateView()
                    }
                }
            }
        }
    }

    /**
     * Resolves on the calling thread and appends at once, so sources keep call order; the cache
     * warm-up is the same as on the background path, without a generation check.
     */
    fun handleLoadSourceOnMain(source: String?, onImageAccessedCallback: OnImageAccessedListener?, width: Double, height: Double) {
        val uri = resolveImageUrl(source, onImageAccessedCallback)
        val imageSource = ImageSource(context, uri, width, height)
        sources.add(imageSource)
        if (Uri.EMPTY == imageSource.uri) {
            onSourceEmpty(uri)
        }

        if (FeatureFlags.cache) {
            IOExecutor.execute(Runnable { RemoteImageDownloader.loadImage(uri, this) })
        } else {
            IOExecutor.executeAsync({
                RemoteImageDownloader.downloadIfMissing(uri)
            }) { downloaded ->
                if (downloaded) {
                    forceUpdateView()
                }
            }
        }
    }

    /**
     * The background path is used only when FeatureFlags.blur is set and the source parses as a
     * file URI; a null source always goes to the main path. Single sources pass size 0.
     */
    fun loadSource(source: String?, onImageAccessedCallback: OnImageAccessedListener?, width: Double = 0.0, height: Double = 0.0) {
        if (FeatureFlags.blur) {
            return when (source?.let { UriSchemeUtils.isFileUri(Uri.parse(it)) }) {
                true -> handleLoadSourceInBackground(source, onImageAccessedCallback, width, height)
                else -> handleLoadSourceOnMain(source, onImageAccessedCallback, width, height)
            }
        }
        handleLoadSourceOnMain(source, onImageAccessedCallback, width, height)
    }

    /**
     * Picks the request source in order: id source, then several sources (which need a real view
     * size for the selector), then the single resolved source. It applies options to the main and
     * thumbnail requests and starts the load through the prefetcher. A missing size or source
     * returns early with needsReload still true.
     */
    @SuppressLint("CheckResult")
    fun maybeUpdateView() {
        if (!needsReload) return
        // Example: a 0x0 view with optimal size 200x200 continues here, but the multi-source and
        // resize checks below can still return.
        if (width <= 0 || height <= 0) {
            if (optimalWidth <= 0 || optimalHeight <= 0) return
        }
        if (requestManager == null) {
            requestManager = ImageLoader.getLoader(baseContext)
                .createRequestManager(ImageContextProvider.resolveContext(this))
        }

        val sourceImageId = this.sourceImageId
        val requestBuilder: ImageRequestBuilder2<Drawable>
        var thumbnailRequest: ImageRequestBuilder2<Drawable>? = null
        var resizeSize: Size2? = null

        // The id path skips source resolution and resizing, so resizeSize stays null.
        if (sourceImageId != null) {
            requestBuilder = requestManager!!.loadBizImage(sourceImageId.bizId, sourceImageId.imageId, sourceImageId.suffix)
        } else if (hasMultipleSources() && (width <= 0 || height <= 0)) {
            return
        } else {
            resolveCurrentSource()
            val cs = currentSource ?: return
            val resize = shouldResize(cs)
            // getBestResize reads the view dimensions, so a resize waits for a real layout.
            if (resize && (height <= 0 || width <= 0)) {
                return
            }
            resizeSize = if (resize) getBestResize() else null
            requestBuilder = requestManager!!.load(cs.resolveFetchTarget())
        }

        // Blur, override and decode format below are mirrored onto this thumbnail so both requests
        // decode alike.
        fallbackSource?.let { thumbnailRequest = requestManager!!.load(it.resolveFetchTarget()) }

        val actImage = sourceImageId
        val emptyId = "empty"

        defaultDrawable?.let { requestBuilder.placeholder(it) }
        // When both are set, placeholder is called twice, with the loading indicator last.
        loadingIndicator?.let { requestBuilder.placeholder(it) }
        blurTransform?.let {
            requestBuilder.transform(it)
            thumbnailRequest?.transform(it)
        }
        resizeSize?.let {
            requestBuilder.override(it.width, it.height)
            thumbnailRequest?.override(it.width, it.height)
        }
        getBestDecodeFormat()?.let {
            requestBuilder.decodeFormat(it)
            thumbnailRequest?.decodeFormat(it)
        }
        // Must run before the listener check so isHomePageImage is decided for this request.
        updateHomePageImageFlag()
        loadListener?.let { requestBuilder.addLegacyListener(it) }

        try {
            // Added only for home page images without a load-event listener. It records time, id
            // ("empty" for URI sources) and a result code, then reports. The report is sent only
            // once bestSizeForPopupReport is true; otherwise the attach path reports the stored
            // values later.
            if (isHomePageImage == true && loadListener == null && listenerAdded == null) {
                val localImageId = actImage?.imageId ?: emptyId
                requestBuilder.addLegacyListener(object : LegacyRequestListener<Drawable> {
                    override fun onException(e: Exception?) {
                        loadTimeMillis = System.currentTimeMillis()
                        loadedImageId = localImageId
                        loadResultCode = -1
                        reportPopupImageLoadTime()
                    }

                    override fun onResourceReady(resource: Drawable) {
                        loadTimeMillis = System.currentTimeMillis()
                        loadedImageId = localImageId
                        loadResultCode = 1
                        reportPopupImageLoadTime()
                    }
                })
                listenerAdded = true
            }
        } catch (t: Throwable) {
            ReactSoftExceptionLogger.logSoftException("popup requestBuilder.addListener", t)
        }

        // Dispatched each time a request is built while load events are enabled.
        if (shouldNotifyLoadEvents ?: false) {
            getEventDispatcher()?.dispatchEvent(ImageLoadEvent(id, 4))
        }

        // A duration of 0 leaves cross-fade off; the same value is passed to the tracker.
        val fadeDuration = getComputeFadeDuration()
        if (fadeDuration > 0) {
            requestBuilder.crossFade(fadeDuration.toLong())
        }

        // Scale types not listed, such as MATRIX, add no transformation.
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> requestBuilder.centerCrop()
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> requestBuilder.fitCenter()
            ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER -> requestBuilder.centerInside()
            else -> {}
        }

        // On API 23 and below, animation is turned off unless forceDisplayGif is set.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && !forceDisplayGif) {
            requestBuilder.dontAnimate = true
        }
        if (optimalWidth > 0 && optimalHeight > 0) {
            requestBuilder.optimalWidth = optimalWidth
            requestBuilder.optimalHeight = optimalHeight
        }
        if (onlyRetrieveFromCache) {
            requestBuilder.onlyRetrieveFromCache(true)
        }
        thumbnailRequest?.let { requestBuilder.setThumbnailRequest(it) }

        requestBuilder.addListenerV2(glideListener)

        if (shopeeTestId == null) {
            imageTaskRunner.stop()
        }
        imageTaskRunner.post { imageCallback?.loadWithFade(getImageSourceUrl(), shopeeTestId, fadeDuration) }
        try {
            // The load starts unless the hosting activity is destroyed; with no activity found it
            // still starts. The prefetcher receives three callbacks: a plain into, an into with
            // the given drawable as placeholder, and one that posts cancel to the tracker.
            if (!isActivityDestroyed()) {
                ImagePrefetcher.prefetch(this, currentSource, optimalWidth, optimalHeight, {
                    requestBuilder.into(this)
                }, { drawable ->
                    requestBuilder.placeholder(drawable).into(this)
                }, {
                    imageTaskRunner.post { imageCallback?.cancel(getImageSourceUrl(), shopeeTestId) }
                })
            }
        } catch (e: Exception) {
            DevAlert.reportError("RNImageView", e)
        }

        // Also reached when the activity was destroyed or the prefetch threw, so no retry happens
        // until a setter or size change sets the flag again.
        needsReload = false
    }

    /**
     * Updates first, then sets pendingLoad so a later background resolution or a successful
     * notifyLoadFinished forces another pass.
     */
    fun resumeLoading() {
        maybeUpdateView()
        pendingLoad = true
    }

    /**
     * Can be called from any thread; the work hops to the UI thread and forces an update only on
     * success while pendingLoad is set.
     */
    fun notifyLoadFinished(successful: Boolean) {
        if (isActivityDestroyed()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            if (successful && pendingLoad) {
                forceUpdateView()
            }
        }
    }

    /**
     * Set needsReload to true and trigger an update of the ImageView.
     * Normally, only and update is triggered when new props are set, but this method forcibly updates the view
     */
    fun forceUpdateView() {
        needsReload = true
        maybeUpdateView()
    }

    @Synchronized
    fun reportPopupImageLoadTime() {
        try {
            if (bestSizeForPopupReport == true) {
                loadTimeMillis?.let {
                    PopupReporter.report(it, loadedImageId ?: "", loadResultCode ?: 0)
                }
            }
        } catch (t: Throwable) {
            ReactSoftExceptionLogger.logSoftException("popup reportPopupImageLoadTime", t)
        }
    }

    /**
     * Runs once per view: the flag leaves null on the first check. If the view attaches before the
     * first update has set isHomePageImage, the check is skipped and waits for a later attach.
     */
    fun reportPopupImageAttachedTime() {
        try {
            if (isHomePageImage == true && bestSizeForPopupReport == null) {
                bestSizeForPopupReport = false

                var parentView = parent
                // Walks up the parent chain to the nearest ReactRootView, or to null at the root.
                while (parentView !is ReactRootView && parentView != null) {
                    parentView = parentView.parent
                }

                if (parentView is ReactRootView) {
                    if (parentView.jsModuleName == "HOME_POPUP") {
                        bestSizeForPopupReport = true
                        val attachedTimeMillis = System.currentTimeMillis()
                        PopupReporter.attachedEnabled = true
                        PopupReporter.markAttached(attachedTimeMillis)
                        reportPopupImageLoadTime()
                    }
                }
            }
        } catch (t: Throwable) {
            ReactSoftExceptionLogger.logSoftException("popup reportPopupImageViewAttachedTime", t)
        }
    }

    /**
     * Called whenever sources are replaced, so tracker tasks queued for the old image are reset
     * with the id.
     */
    fun clearShopeeTestId() {
        shopeeTestId = null
        imageTaskRunner.reset()
    }

    /**
     * Only the first call with homePageView true decides the flag; later id changes do not alter
     * it.
     */
    fun updateHomePageImageFlag() {
        try {
            val isHome = homePageView ?: false
            if (isHome && isHomePageImage == null) {
                isHomePageImage = (sourceImageId != null)
            }
        } catch (t: Throwable) {
            ReactSoftExceptionLogger.logSoftException("popup setHomepageViewImageId", t)
        }
    }

    fun setResizeSize(resizeWidth: Int, resizeHeight: Int) {
        this.resizeWidth = resizeWidth
        this.resizeHeight = resizeHeight
        needsReload = true
    }

    /**
     * Replaces the URI sources and clears any id source. One entry loads without a size; several
     * entries pass each width and height for the selector. getMap(...)!! throws on a null entry.
     * The tracker loadInto task reads the test id when it runs, not now.
     */
    fun setSources(sources: ReadableArray?, onImageAccessedCallback: OnImageAccessedListener?) {
        sourceImageId = null
        clearShopeeTestId()
        this.sources.clear()
        sourcesGeneration++
        if (sources != null && sources.size() > 0) {
            if (sources.size() == 1) {
                val source = sources.getMap(0)!!
                loadSource(source.getString("uri"), onImageAccessedCallback)
            } else {
                val size = sources.size()
                for (idx in 0 until size) {
                    val source = sources.getMap(idx)!!
                    loadSource(
                        source.getString("uri"),
                        onImageAccessedCallback,
                        source.getDouble("width"),
                        source.getDouble("height")
                    )
                }
            }
            val url = sources.getMap(0)?.getString("uri")
            if (url != null) {
                imageTaskRunner.post { imageCallback?.loadInto(WeakReference(this), url, shopeeTestId) }
            }
        }
        needsReload = true
    }

    // Picks the source to load; with several sources the choice depends on the view size.
    // Headers are only applied when there is a single source.
    fun resolveCurrentSource() {
        currentSource = null
        fallbackSource = null
        if (hasMultipleSources()) {
            val selector = ImageSourceSelector.selectBestSourcesDefault(
                width,
                height,
                sources,
                baseContext,
                context
            )
            currentSource = selector.bestResult
            fallbackSource = selector.bestResultInCache
            return
        } else {
            // With no sources currentSource stays null, and maybeUpdateView returns at its null
            // check.
            if (sources.isNotEmpty()) currentSource = sources[0]
        }
        // Headers are copied on each resolution; null values become empty strings. The
        // multi-source branch returns above, so it never gets headers.
        headers?.let { moduleHeaders ->
            val iterator = moduleHeaders.keySetIterator()
            val headerInfo = HashMap<String, String>()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                val value = moduleHeaders.getString(key) ?: ""
                headerInfo[key] = value
            }
            currentSource?.setHeaders(headerInfo)
        }
    }

    /**
     * Any method other than AUTO and RESIZE turns resizing off.
     */
    fun shouldResize(imageSource: ImageSource): Boolean {
        return when (resizeMethod) {
            ImageResizeMethod.AUTO ->
                UriSchemeUtils.isContentUri(imageSource.uri) ||
                        UriSchemeUtils.isFileUri(imageSource.uri)
            ImageResizeMethod.RESIZE -> true
            else -> false
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reportPopupImageAttachedTime()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable != null && shopeeTestId != null) {
            imageCallback?.markShown(getImageSourceUrl(), shopeeTestId)
        }
    }

    /**
     * A positive size reloads when it changed or when several sources exist, since the selector's
     * choice depends on the size.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        if (width > 0 && height > 0) {
            needsReload = needsReload || hasMultipleSources() || width != oldWidth || height != oldHeight
            maybeUpdateView()
        }
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        // Clipping is turned on before the background is applied.
        setClipEnabled(true)
        super.setBackgroundDrawable(background)
    }

    // Util Functions
    fun hasMultipleSources() = sources.size > 1

    /**
     * Returns false when no Activity is found in the context chain.
     */
    fun isActivityDestroyed(): Boolean {
        val activity = findActivity(context)
        return activity != null && activity.isDestroyed
    }

    // PUBLIC API
    fun resolveImageUrl(uri: String?, onImageAccessedCallback: OnImageAccessedListener?): String? {
        return RemoteImageDownloader.resolveLocalUri(uri, onImageAccessedCallback)
    }

    fun onSourceEmpty(uri: String?) = Unit

    /**
     * An empty string keeps the previous format; any non-empty value other than "rgb_565" selects
     * ARGB_8888.
     */
    fun setBitmapConfig(config: String) {
        if (!TextUtils.isEmpty(config)) {
            if (config == "rgb_565") {
                this.bitmapConfig = DecodeFormat.PREFER_RGB_565
            } else {
                this.bitmapConfig = DecodeFormat.PREFER_ARGB_8888
            }
        }
    }

    fun setBlurRadius(blurRadius: Float) {
        // DIP is converted to pixels and truncated, so under one pixel removes the blur, e.g.
        // 0.3dp at density 2 gives 0.6, then 0.
        val blurRadiusInt = PixelUtil.toPixelFromDIP(blurRadius).toInt()
        this.blurTransform = if (blurRadiusInt != 0) IterativeBoxBlurTransformation(blurRadiusInt) else null
        needsReload = true
    }

    fun setBorderRadius(borderRadius: Float) {
        super.setCornerRadius(borderRadius)
    }

    override fun setBorderWidth(borderWidth: Float) {
        super.setBorderWidth(PixelUtil.toPixelFromDIP(borderWidth))
    }

    fun setDefaultImageID(imgID: String?) {
        // Does nothing unless RNImgCacheManager.enabled is set; a cache miss starts loadImageById, which
        // only runs when the debug flag is on.
        if (!RNImgCacheManager.enabled) return
        val cached = RNImgCacheManager.getDrawableById(imgID)
        if (cached != null) {
            defaultDrawable = cached
            needsReload = true
        } else {
            loadImageById(imgID)
        }
        i_2.a("[PDP_Cache]setDefaultImageID id:$imgID drawable:$defaultDrawable this:$this")
    }

    fun setDefaultSource(name: String?) {
        defaultDrawable = ResourceDrawableIdHelper.getInstance().getResourceDrawable(context, name)
        needsReload = true
    }

    // Drawable shown while the main source is loading.
    fun setLoadingIndicatorSource(name: String?) {
        val resultDrawable = ResourceDrawableIdHelper.getInstance().getResourceDrawable(context, name)
        // 1000 is passed to AutoRotateDrawable along with the indicator drawable.
        loadingIndicator = resultDrawable?.let { AutoRotateDrawable(it, 1000) }
        needsReload = true
    }

    /**
     * Sets no reload flag; the value applies to the next built request.
     */
    fun setFadeDuration(durationMs: Int) {
        this.fadeDurationMs = durationMs
    }

    /**
     * Values are DIP converted to pixels; a null map keeps the previous optimal size.
     */
    fun setOptimalSize(optimalSize: ReadableMap?) {
        if (optimalSize != null) {
            optimalWidth = PixelUtil.toPixelFromDIP(optimalSize.getDouble("width")).toInt()
            optimalHeight = PixelUtil.toPixelFromDIP(optimalSize.getDouble("height")).toInt()
            needsReload = true
        }
    }

    fun setBorderRadiusAt(radius: Float, index: Int) {
        super.setCornerRadius(index, radius)
    }

    /**
     * Sets no reload flag; the headers apply at the next single-source resolution.
     */
    fun setHeaders(headers: ReadableMap?) {
        this.headers = headers
    }

    fun setHomePageView(homePageView: Boolean?) {
        this.homePageView = homePageView
    }

    fun setForceDisplayGif(forceDisplayGif: Boolean) {
        this.forceDisplayGif = forceDisplayGif
    }

    fun setOnlyRetrieveFromCache(onlyRetrieveFromCache: Boolean) {
        this.onlyRetrieveFromCache = onlyRetrieveFromCache
    }

    fun setShopeeTestID(shopeeTestID: String?) {
        shopeeTestId = shopeeTestID
        // Marks the tracker queue ready so posted tasks can proceed with this id.
        imageTaskRunner.markReady()
    }

    /**
     * Sets no reload flag; it affects getBestResize on the next request.
     */
    fun setOptimizeEnabled(enabled: Boolean) {
        optimizeEnabled = enabled
    }

    fun setResizeMethod(resizeMethod: ImageResizeMethod) {
        this.resizeMethod = resizeMethod
        needsReload = true
    }

    /**
     * On success the listener dispatches two events, on failure one that carries the error
     * message. Turning events off removes it, which makes home page images eligible for the timing
     * listener again.
     */
    fun setShouldNotifyLoadEvents(shouldNotifyLoadEvents: Boolean) {
        this.shouldNotifyLoadEvents = shouldNotifyLoadEvents
        loadListener = if (shouldNotifyLoadEvents) {
            object : LegacyRequestListener<Drawable> {
                override fun onException(e: Exception?) {
                    getEventDispatcher()?.dispatchEvent(ImageLoadEvent(id, 1, true, e?.message))
                }

                override fun onResourceReady(resource: Drawable) {
                    getEventDispatcher()?.dispatchEvent(
                        ImageLoadEvent(
                            id,
                            2,
                            currentSource?.source,
                            resource.intrinsicWidth,
                            resource.intrinsicHeight
                        )
                    )
                    getEventDispatcher()?.dispatchEvent(ImageLoadEvent(id, 3))
                }
            }
        } else null
        needsReload = true
    }

    /**
     * Clears URI sources and invalidates pending background resolutions. A non-null map becomes
     * the id source, with a missing imageId read as "" and the suffix optional.
     */
    fun setSourceImageId(sourceImageId: ReadableMap?) {
        sources.clear()
        sourcesGeneration++
        clearShopeeTestId()
        sourceImageId?.let { iid ->
            val suffix = if (iid.hasKey("suffix")) iid.getString("suffix") else null
            val imageId = iid.getString("imageId") ?: ""
            this.sourceImageId = ImageMMSInfo(iid.getInt("bizId"), imageId, suffix)

            imageTaskRunner.post { imageCallback?.loadInto(WeakReference(this), getImageSourceUrl(), shopeeTestId) }
        }
        needsReload = true
    }

    /**
     * Applies one tile mode to both axes.
     */
    fun setTileMode(tileMode: Shader.TileMode) {
        this.setTileModeX(tileMode)
        this.setTileModeY(tileMode)
    }

    /**
     * Returning false tells the renderer this view needs no offscreen layer for alpha drawing.
     */
    override fun hasOverlappingRendering() = false
}
