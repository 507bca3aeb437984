/*
 * Adapts the library's image requests to Glide: each request becomes a Glide RequestBuilder
 * carrying its source, placeholders, caching, transforms, transition and monitoring options, then
 * loads into an ImageView, a caller-supplied ResourceTarget, or a blocking future. Before
 * building, a request is rewritten in order: mmsInfo is expanded into concrete URLs, then an
 * optional interceptor turns http sources into keys that carry target dimensions, unless the image
 * is already in the checked disk cache. Caller targets are mapped weakly to the Glide targets made
 * for them, so repeated loads and clearTarget reach the same Glide target. latestTargetRequests
 * lets a reused target report readiness for the newest request.
 */
package com.dalveren.core.imageloader.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.config2.ConfigItem
import app.glide2.BitmapTransformationAdapter
import app.glide2.ImageViewReadyTarget
import app.glide2.ReadyCallbackTarget
import app.imageloader2.LoaderWrapper
import app.target.ImageViewResourceTarget
import app.target.ResourceTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.i_2
import com.bumptech.glide.R.id as GlideIds
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.DiskCacheStrategy
import com.dalveren.core.imageloader.ImageEngine
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageLoaderConfig2
import com.dalveren.core.imageloader.Request as ImageRequest2
import com.dalveren.core.imageloader.ImageScaleType
import com.dalveren.core.imageloader.InterceptorRequest
import com.dalveren.core.imageloader.DataFetcher
import com.dalveren.core.imageloader.Priority
import com.dalveren.core.imageloader.UrlWithHeaders
import com.dalveren.core.imageloader.glide.util.CombinePriorityConfig
import com.dalveren.core.imageloader.glide.util.DiskCacheIndex
import com.dalveren.core.imageloader.glide.util.GlideFactory
import imageloader.transform.CenterCrop
import imageloader.transform.CenterInside
import imageloader.transform.FitCenter
import imageurl.ImageUrlFetcher.fetchUrls
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException

/**
 * The Glide instance, the reference map and the disk-cache index are created lazily on first use
 * rather than at construction.
 */
class GlideEngine(
  private val appContext: Context,
  private val apmGlideListener: ApmGlideListener?,
  private val config: ImageLoaderConfig2?,
  private val baseContext: ConfigItem,
) : ImageEngine {

  /**
   * WeakHashMap holds keys weakly, so an entry disappears once the caller's ResourceTarget is no
   * longer referenced. Values are WeakReferences, so the Glide target can also be collected, and
   * the next load then builds a fresh one. The map is wrapped in Collections.synchronizedMap only
   * when config.useSafeReferenceMap is true; false, null or a null config leaves a plain
   * WeakHashMap.
   */
  private val referenceMap: MutableMap<ResourceTarget<*>, WeakReference<Target<*>>> by lazy {
    val actualMap =
        WeakHashMap<ResourceTarget<*>, WeakReference<Target<*>>>().let { map ->
          config?.useSafeReferenceMap?.let { if (it) Collections.synchronizedMap(map) else null }
              ?: map
        }
    actualMap
  }
  /**
   * With no config, the process-wide default Glide from SharedInstances is used; a config gets its
   * own Glide built by GlideFactory.
   */
  private val glide: Glide by lazy {
    return@lazy if (config == null) {
      val sharedInstances = SharedInstances.obtain(
          appContext = appContext,
          apmGlideListener = apmGlideListener,
      )
      sharedInstances.defaultGlide
    } else {
      GlideFactory.buildGlide(
          appContext = appContext,
          apmGlideListener = apmGlideListener,
          config = config,
          baseContext = baseContext,
      )
    }
  }
  /**
   * Combines this engine's config with the global ImageLoader.config; the interceptor, the
   * pre-check flag and the disk cache info below are all read through it.
   */
  private val combinePriorityConfig = CombinePriorityConfig(config, ImageLoader.config)
  /** The latest request loaded into each caller target, read when a reused Glide target fires. */
  private val latestTargetRequests =
      Collections.synchronizedMap(WeakHashMap<ResourceTarget<*>, ImageRequest2<*>>())
  /**
   * Built only when enablePreCheckDiskCache is exactly true; otherwise the helper stays null and
   * isDiskCached always answers false. A non-empty diskCacheName gets its own DiskCacheIndex,
   * while a null or empty name falls back to the shared default helper.
   */
  private val diskCacheHelper: DiskCacheIndex? by lazy {
    if (combinePriorityConfig.enablePreCheckDiskCache == true) {
      val diskCacheInfo = combinePriorityConfig.diskCacheInfo
      if (diskCacheInfo?.diskCacheName?.isNotEmpty() == true) {
        return@lazy DiskCacheIndex(
            appContext = appContext,
            diskCacheName = diskCacheInfo.diskCacheName!!,
        )
      } else {
        val sharedInstances = SharedInstances.obtain(
            appContext = appContext,
            apmGlideListener = apmGlideListener,
        )
        return@lazy sharedInstances.defaultCheckDiskCacheHelper
      }
    }
    return@lazy null
  }

  /**
   * Unchecked casts to Any let one generic path serve every transcode type. Any exception thrown
   * while building or starting the load, such as an unsupported cross-fade, is reported to
   * DevAlert and the global error handler and is not rethrown.
   */
  override fun <TranscodeType> loadIntoTarget(
      target: ResourceTarget<TranscodeType>,
      request: ImageRequest2<TranscodeType>,
  ) {
    try {
      loadTarget(target as ResourceTarget<Any>, request as ImageRequest2<Any>)
    } catch (e: Exception) {
      DevAlert.reportError("GlideEngine", e)
      ImageLoader.errorHandler?.onError(e)
    }
  }

  /**
   * Uses the same error handling as loadIntoTarget; this path attaches ImageViewListener and lets
   * Glide manage the view's target.
   */
  override fun <TranscodeType> loadIntoView(
      imageView: ImageView,
      request: ImageRequest2<TranscodeType>,
  ) {
    try {
      doLoadIntoView(imageView, request as ImageRequest2<Any>)
    } catch (e: Exception) {
      DevAlert.reportError("GlideEngine", e)
      ImageLoader.errorHandler?.onError(e)
    }
  }

  override fun clearTarget(
      target: ResourceTarget<*>,
      context: Context,
  ) {
    try {
      // Glide request targets clear their request through the context's request manager; other
      // targets clear the Glide target recorded for them and drop it from the map.
      if (target is GlideRequestTarget) {
        target.clearRequest(glide.requestManagerRetriever.get(context))
      } else {
        // remove returns null when the target was never loaded through loadTarget, and get returns
        // null once the weak Glide target has been collected; in both cases null is what reaches
        // clear.
        glide.requestManagerRetriever.get(context).clear(referenceMap.remove(target)?.get())
      }
    } catch (e: Exception) {
      DevAlert.reportError("GlideEngine", e)
      ImageLoader.errorHandler?.onError(e)
    }
  }

  /**
   * Applies the request's settings in a fixed order: model, size hints, error and thumbnail,
   * placeholders, sizing, caching, format, priority, transforms, listener, transition, then
   * monitoring options. A field is applied only when it is non-null, so an unset field keeps
   * Glide's default. Thumbnails are built recursively through this same method, so they get their
   * own RequestForwarder and options.
   */
  @SuppressLint("CheckResult")
  private fun <TranscodeType : Any> createRequestBuilder(
      request: ImageRequest2<TranscodeType>
  ): RequestBuilder<TranscodeType> {
    // A UrlWithHeaders becomes a GlideUrl carrying its headers; null headers give a GlideUrl with
    // no extra headers. Any other source, including a String or Uri, passes through unchanged, and
    // a null finalSource leaves glideSource null.
    val glideSource: Any? = request.finalSource?.let { finalSource ->
      if (finalSource is UrlWithHeaders) {
        val requestUrl = finalSource
        val lazyHeaders = LazyHeaders.Builder()
        finalSource.headers?.forEach {
          lazyHeaders.addHeader(
              it.key,
              it.value,
          )
        }
        GlideUrl(requestUrl.url, lazyHeaders.build())
      } else {
        finalSource
      }
    }
    val requestBuilder: RequestBuilder<TranscodeType> =
        glide.requestManagerRetriever.get(request.context).`as`(request.transcodeClass)
    val optimalWidth = request.optimalWidth
    val optimalHeight = request.optimalHeight
    // Both dimensions must be present. They are stored as string-valued memory options named
    // optimalWidth and optimalHeight, for example 320 becomes "320"; if only one is set, neither
    // is stored.
    if (optimalWidth != null && optimalHeight != null) {
      requestBuilder.options.set(
          Option.memory("optimalWidth"),
          optimalWidth.toString(),
      )
      requestBuilder.options.set(
          Option.memory("optimalHeight"),
          optimalHeight.toString(),
      )
    }

    val modelLoader = request.modelLoader
    val finalSource = request.finalSource
    // The custom DataFetcher is used only when its data class accepts the source's runtime class
    // and canHandle agrees; the source is then wrapped in LoaderWrapper. Otherwise the plain
    // glideSource is loaded. A warning is raised whenever the loader's data class is not exactly
    // the source's class, which includes a null data class and a matching subclass that canHandle
    // refused.
    if (modelLoader != null &&
        finalSource != null &&
        modelLoader.getDataClass()?.isAssignableFrom(finalSource.javaClass) == true &&
        (modelLoader as DataFetcher<Any>).canHandle(finalSource)
    ) {
      requestBuilder.load(LoaderWrapper(modelLoader as DataFetcher<Any>, finalSource))
    } else {
      requestBuilder.load(glideSource)
      if (modelLoader != null && modelLoader.getDataClass() != finalSource?.javaClass) {
        DevAlert.reportWarning(
            "GlideEngine",
            "Mismatch ModelLoader: Loading source [$finalSource] with type [${finalSource?.javaClass}] is not match with model loader [${modelLoader.getDataClass()}]",
        )
      }
    }
    // errorSource is handed to error as it stands; resolveUrls may already have replaced it with
    // the second fetched URL.
    request.errorSource?.let { requestBuilder.error(it) }
    request.thumbnailRequest?.let { thumbnailRequest: ImageRequest2<TranscodeType> ->
      requestBuilder.thumbnail(createRequestBuilder(thumbnailRequest))
    }

    request.errorId?.let { errorId: Int -> requestBuilder.error(errorId) }

    request.errorDrawable?.let { errorDrawable: Drawable ->
      requestBuilder.error(errorDrawable)
    }

    request.fallbackId?.let { fallbackId: Int -> requestBuilder.fallback(fallbackId) }

    request.fallbackDrawable?.let { fallbackDrawable: Drawable ->
      requestBuilder.fallback(fallbackDrawable)
    }

    request.placeholderId?.let { placeholderId: Int -> requestBuilder.placeholder(placeholderId) }

    request.placeholderDrawable?.let { placeholderDrawable: Drawable ->
      requestBuilder.placeholder(placeholderDrawable)
    }

    // A missing overrideHeight is passed as 0, so overrideWidth 200 alone calls override(200, 0);
    // an overrideHeight without an overrideWidth is ignored.
    request.overrideWidth?.let { overrideWidth: Int ->
      requestBuilder.override(overrideWidth, request.overrideHeight ?: 0)
    }

    request.scaleType?.let { scaleType: ImageScaleType ->
      when (scaleType) {
        ImageScaleType.CENTER_INSIDE -> requestBuilder.centerInside()
        ImageScaleType.CENTER_CROP -> requestBuilder.centerCrop()
        ImageScaleType.FIT_CENTER -> requestBuilder.fitCenter()
      }
    }

    // DEFAULT and AUTOMATIC both map to Glide's AUTOMATIC strategy; the other values map
    // one-to-one to the Glide value of the same name.
    request.diskCacheStrategy?.let { diskCacheStrategy: DiskCacheStrategy ->
      when (diskCacheStrategy) {
        DiskCacheStrategy.NONE ->
          requestBuilder.diskCacheStrategy(
              com.bumptech.glide.load.engine.DiskCacheStrategy.NONE,
          )

        DiskCacheStrategy.DEFAULT ->
          requestBuilder.diskCacheStrategy(
              com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC,
          )

        DiskCacheStrategy.ALL ->
          requestBuilder.diskCacheStrategy(
              com.bumptech.glide.load.engine.DiskCacheStrategy.ALL,
          )

        DiskCacheStrategy.DATA ->
          requestBuilder.diskCacheStrategy(
              com.bumptech.glide.load.engine.DiskCacheStrategy.DATA,
          )

        DiskCacheStrategy.RESOURCE ->
          requestBuilder.diskCacheStrategy(
              com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE,
          )

        DiskCacheStrategy.AUTOMATIC ->
          requestBuilder.diskCacheStrategy(
              com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC,
          )
      }
    }

    request.onlyRetrieveFromCache?.let { onlyRetrieveFromCache: Boolean ->
      requestBuilder.onlyRetrieveFromCache(onlyRetrieveFromCache)
    }

    request.skipMemoryCache?.let { skipMemoryCache: Boolean ->
      requestBuilder.skipMemoryCache(skipMemoryCache)
    }

    request.timeoutMs?.let { timeoutMs: Int -> requestBuilder.timeout(timeoutMs) }

    request.decodeFormat?.let { decodeFormat ->
      when (decodeFormat) {
        DecodeFormat.PREFER_RGB_565 -> requestBuilder.format(
            com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565,
        )

        DecodeFormat.PREFER_ARGB_8888 -> requestBuilder.format(
            com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888,
        )
      }
    }

    request.priority?.let { priority ->
      when (priority) {
        Priority.IMMEDIATE ->
          requestBuilder.priority(
              com.bumptech.glide.Priority.IMMEDIATE,
          )

        Priority.HIGH ->
          requestBuilder.priority(
              com.bumptech.glide.Priority.HIGH,
          )

        Priority.NORMAL ->
          requestBuilder.priority(
              com.bumptech.glide.Priority.NORMAL,
          )

        Priority.LOW ->
          requestBuilder.priority(
              com.bumptech.glide.Priority.LOW,
          )
      }
    }

    // Rotation is applied through its own transform call before the transformations list below,
    // with the degrees converted by toInt.
    request.rotationDegrees?.let { rotationDegrees ->
      requestBuilder.transform(
          com.bumptech.glide.load.resource.bitmap
              .Rotate(
                  rotationDegrees.toInt(),
              ),
      )
    }

    // An empty list does nothing. A single entry is always wrapped in BitmapTransformationAdapter,
    // even when it is the CenterCrop, CenterInside or FitCenter object. With two or more entries,
    // those three objects map to Glide's built-in bitmap transforms, the rest are adapted, and all
    // run in list order through MultiTransformation.
    request.transformations?.let { transformations ->
      if (transformations.size >= 1) {
        if (transformations.size == 1) {
          requestBuilder.transform(
              BitmapTransformationAdapter(transformations[0]),
          )
        } else {
          val list = mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>()
          for (transformation in transformations) {
            when (transformation) {
              CenterCrop -> {
                list.add(
                    com.bumptech.glide.load.resource.bitmap
                        .CenterCrop(),
                )
              }

              CenterInside -> {
                list.add(
                    com.bumptech.glide.load.resource.bitmap
                        .CenterInside(),
                )
              }

              FitCenter -> {
                list.add(
                    com.bumptech.glide.load.resource.bitmap
                        .FitCenter(),
                )
              }

              else -> {
                list.add(
                    BitmapTransformationAdapter(transformation),
                )
              }
            }
          }
          requestBuilder.transform(
              MultiTransformation(list),
          )
        }
      }
    }

    // The forwarder is set with addListener here; callers that need view dispatch add their own
    // listener with addListener afterwards.
    requestBuilder.addListener(RequestForwarder(request))

    // dontAnimate is called only for true; false leaves the animation settings as they are.
    request.dontAnimate?.let { if (it) requestBuilder.dontAnimate() }

    // The transition type follows the transcode class: Bitmap and its subclasses get
    // BitmapTransitionOptions, Drawable and its subclasses get DrawableTransitionOptions. Any
    // other class, such as File, throws UnsupportedOperationException, which the load entry points
    // catch and report but fetch passes on to its caller.
    request.crossFadeDurationMs?.let { crossFadeDurationMs ->
      val duration = crossFadeDurationMs.toLong()
      if (Bitmap::class.java.isAssignableFrom(request.transcodeClass)) {
        val options = DrawableCrossFadeFactory.Builder(duration.toInt()).setCrossFadeEnabled(true)
        requestBuilder.transition(
            BitmapTransitionOptions()
                .crossFade(options) as TransitionOptions<*, TranscodeType>,
        )
      } else if (Drawable::class.java.isAssignableFrom(request.transcodeClass)) {
        val options = DrawableCrossFadeFactory.Builder(duration.toInt()).setCrossFadeEnabled(true)
        requestBuilder.transition(
            DrawableTransitionOptions().crossFade(options) as TransitionOptions<*, TranscodeType>,
        )
      } else {
        throw unsupportedCrossFade(request.transcodeClass)
      }
    }

    // This block and the two after it run only when an APM listener exists and defines the
    // matching option; each one sets a string on the request under that option.
    apmGlideListener?.let { apmListener ->
      apmListener.extraInfoOption?.let {
        request.extraInfo?.let { extraText ->
          requestBuilder.set(it, extraText)
        }
      }
    }

    // The URL key comes from glideSource after header wrapping, so a UrlWithHeaders is reported
    // through GlideUrl.toStringUrl; a source of any other type sets nothing.
    apmGlideListener?.let { apmListener ->
      apmListener.urlOption?.let { option ->
        when (glideSource) {
          is GlideUrl -> {
            glideSource.toStringUrl()
          }

          is String -> {
            glideSource
          }

          is Uri -> {
            glideSource.toString()
          }

          else -> {
            null
          }
        }?.let { key -> requestBuilder.set(option, key) }
      }
    }

    // In the mmsInfo form, a missing imageId or suffix becomes empty text while bizId is inserted
    // as it is. Without mmsInfo, the key comes from originalSource through resolveSource, so it
    // reflects the source before any interceptor rewrite.
    apmGlideListener
        ?.let { apmListener -> apmListener.sourceUrlKeyOption }
        ?.let { option ->
          // 如果request设置了mmsInfo，使用这个字段
          (request.mmsInfo?.let { mmsInfo ->
                "param://?imageid=${mmsInfo.imageId ?: ""}&bizid=${mmsInfo.bizId}&suffix=${mmsInfo.suffix ?: ""}"
              }
              ?: resolveSource(request.originalSource))
              ?.let { key -> requestBuilder.set(option, key) }
        }

    return requestBuilder
  }

  /**
   * URLs are resolved before resizing because withResizeDimensions checks finalSource for the http
   * prefix and the disk-cache state, so it must see the URL produced from mmsInfo. fetch passes no
   * view, which leaves only the optimal dimensions or the Int.MIN_VALUE marker for the interceptor
   * key.
   */
  private fun <TranscodeType : Any> createRequestBuilderForView(
      request: ImageRequest2<TranscodeType>,
      imageView: ImageView? = null,
  ): RequestBuilder<TranscodeType> {
    return createRequestBuilder(request = request.resolveUrls().withResizeDimensions(imageView))
  }

  /**
   * Uses the canonical name and falls back to toString for classes without one, such as anonymous
   * or local classes.
   */
  private fun unsupportedCrossFade(transcodeClass: Class<*>): Throwable {
    val logName = transcodeClass.canonicalName ?: transcodeClass.toString()
    return UnsupportedOperationException(".crossFade() is not supported for $logName")
  }

  /**
   * Reduces a source to a URL string for monitoring keys and disk-cache lookups. A UrlWithHeaders
   * yields only its URL without the headers, and any other type yields null.
   */
  private fun resolveSource(source: Any?): String? {
    if (source is UrlWithHeaders) return source.url
    if (source is GlideUrl) return source.toStringUrl()
    if (source is String) return source
    if (source is Uri) return source.toString()
    return null
  }

  /**
   * The cancelled and cleared events go to the view before the new request is built, so listeners
   * can drop what they hold from the view's previous load. ImageViewListener then reports this
   * load's outcome against the same view.
   */
  private fun <TranscodeType : Any> doLoadIntoView(
      imageView: ImageView,
      request: ImageRequest2<TranscodeType>,
  ) {
    request.dispatchLoadCancelled(ImageLoader.listeners, imageView)
    request.dispatchResourceCleared(ImageLoader.listeners, imageView)

    val requestBuilder =
        createRequestBuilderForView(request = request, imageView = imageView).addListener(
            ImageViewListener(request, imageView),
        )
    // What gets logged and bound is the request's own finalSource, before resolveUrls or the
    // interceptor rewrite it; a null source becomes the text null.
    val source = request.finalSource
    // Without a configured interceptor the page name is null.
    val pageName = combinePriorityConfig.interceptor?.generateKey(baseContext = request.baseContext)
    i_2.a(
        "[ImageLoader] Load:$source pageName:$pageName timeStamp:${System.currentTimeMillis()}",
    )
    com.bumptech.glide.p_2.c().d()?.bindPage(source.toString(), pageName.orEmpty())

    com.bumptech.glide.p_2.c().e()?.b(
        source.toString(),
        baseContext.name,
        imageView,
    )
    requestBuilder.into(imageView)
  }

  /**
   * The new request is stored in latestTargetRequests before the Glide target is looked up, so a
   * reused target's ready callback reports this request rather than the one it was created for. A
   * Glide target is created only on the first load for a caller target, or after the weak
   * reference has been collected. Unlike doLoadIntoView, the cancelled event carries no view, and
   * the cleared event goes out only for ImageView targets.
   */
  @SuppressLint("CheckResult")
  private fun <TranscodeType : Any> loadTarget(
      target: ResourceTarget<TranscodeType>,
      request: ImageRequest2<TranscodeType>,
  ) {
    request.dispatchLoadCancelled(ImageLoader.listeners, null)
    latestTargetRequests[target] = request
    val previous = referenceMap[target]?.get()
    val imageTarget =
        previous ?: if (target is ImageViewResourceTarget) {
          // Each time the callback fires it reads latestTargetRequests, and it falls back to the
          // request captured at creation only when that entry is gone.
          ImageViewReadyTarget(target, target.view as ImageView) {
            (latestTargetRequests[target] ?: request).dispatchResourceReady(
                ImageLoader.listeners,
                target.view as ImageView,
            )
          }.also { viewReadyTarget ->
            target.wrappedTarget?.getTag("glide_request")?.let {
              // A Request stored under the glide_request tag of the wrapped target is copied onto
              // the new Glide target, so the new target starts out holding the request already
              // attached there.
              viewReadyTarget.setRequest(it as Request)
            }
            referenceMap[target] = WeakReference(viewReadyTarget)
          }
        } else {
          ReadyCallbackTarget(target) {
            (latestTargetRequests[target] ?: request).dispatchResourceReady(ImageLoader.listeners, null)
          }.also {
              wrappedTarget ->
            target.getWrappedTarget()?.getTag("glide_request")?.let {
              wrappedTarget.setRequest(it as Request)
            }
            referenceMap[target] = WeakReference(wrappedTarget)
          }
        }
    // The view is passed only for ImageView targets, so resize keys can use its measured or
    // laid-out size.
    val requestBuilder =
        createRequestBuilderForView(
            request,
            (if (target is ImageViewResourceTarget) target.view as ImageView else null),
        )
    // ViewTargetListener casts the target to ImageViewResourceTarget, so it is attached only
    // inside this check.
    if (target is ImageViewResourceTarget) {
      request.dispatchResourceCleared(
          ImageLoader.listeners,
          target.view as ImageView,
      )
      requestBuilder.addListener(
          ViewTargetListener(request, target),
      )
    }
    val source = request.finalSource
    val pageName = combinePriorityConfig.interceptor?.generateKey(baseContext = request.baseContext)
    i_2.a(
        "[ImageLoader] Load 2:$source pageName:$pageName timeStamp:${System.currentTimeMillis()}",
    )
    com.bumptech.glide.p_2.c().d()?.bindPage(source.toString(), pageName.orEmpty())

    if (target is ImageViewResourceTarget) {
      com.bumptech.glide.p_2.c().e()?.b(
          source.toString(),
          baseContext.name,
          target.view,
      )
    }

    requestBuilder.into(imageTarget as Target<TranscodeType>)
  }

  /**
   * Rewrites finalSource into an interceptor key only when all of these hold: an interceptor
   * exists, skipOptimalSize and onlyRetrieveFromCache are not true, the source is not in the
   * checked disk cache, and its text starts with http in any letter case, which also covers https.
   * Otherwise the request is returned unchanged.
   */
  private fun <TranscodeType : Any> ImageRequest2<TranscodeType>.withResizeDimensions(
      imageView: ImageView?
  ): ImageRequest2<TranscodeType> {
    return if (combinePriorityConfig.interceptor != null &&
        skipOptimalSize != true &&
        onlyRetrieveFromCache != true &&
        !isDiskCached(finalSource) &&
        finalSource.toString().startsWith("http", true)
    ) {
      val imageViewWidth: Int
      val imageViewHeight: Int
      // The size comes from the first that applies: positive optimal dimensions, the view's
      // measured size, its positive layout params, else Int.MIN_VALUE for both. MATCH_PARENT and
      // WRAP_CONTENT are negative, so an unmeasured view with wrap_content params falls through to
      // Int.MIN_VALUE.
      if (optimalWidth != null &&
          optimalHeight != null &&
          optimalWidth!! > 0 &&
          optimalHeight!! > 0
      ) {
        imageViewWidth = optimalWidth!!
        imageViewHeight = optimalHeight!!
      } else {
        if (imageView != null) {
          // Callers can disable resize manually via setting the tag.
          if (imageView.width > 0 && imageView.height > 0) {
            imageViewWidth = imageView.width
            imageViewHeight = imageView.height
          } else if (imageView.layoutParams != null &&
              imageView.layoutParams.width > 0 &&
              imageView.layoutParams.height > 0
          ) {
            imageViewWidth = imageView.layoutParams.width
            imageViewHeight = imageView.layoutParams.height
          } else {
            imageViewWidth = Int.MIN_VALUE
            imageViewHeight = Int.MIN_VALUE
          }
          // default enable
          if (imageView.getTag(
              GlideIds.glide_should_resize_tag,
          ) == null
          ) {
            // The resize tag is written only when it is absent, so the first load that reaches
            // here for a view decides it: true if a positive size was found, false otherwise.
            // Later loads on that view keep the value even after the view is measured. Loads that
            // used the optimal dimensions never set the tag.
            if (imageViewHeight > 0 && imageViewWidth > 0) {
              imageView.setTag(
                  GlideIds.glide_should_resize_tag,
                  true,
              )
            } else {
              imageView.setTag(
                  GlideIds.glide_should_resize_tag,
                  false,
              )
            }
          }
        } else {
          imageViewWidth = Int.MIN_VALUE
          imageViewHeight = Int.MIN_VALUE
        }
      }
      // A null or true tag sends the chosen size, and a false tag sends 0 by 0 even when a size
      // was found. For example, a view whose first load found no size and got false sends 0 by 0
      // on a later load, even when it is then measured at 300 by 200. With no view, the tag check
      // sees null.
      val key =
          if (imageView?.getTag(GlideIds.glide_should_resize_tag) == null ||
              imageView.getTag(
                  GlideIds.glide_should_resize_tag,
              ) == true
          ) {
            InterceptorRequest(
                context = context,
                baseContext = baseContext,
                imageUrl = finalSource.toString(),
                mmsInfo = mmsInfo,
                targetWidth = imageViewWidth,
                targetHeight = imageViewHeight,
                imageView = imageView,
            )
          } else {
            InterceptorRequest(
                context = context,
                baseContext = baseContext,
                imageUrl = finalSource.toString(),
                mmsInfo = mmsInfo,
                targetWidth = 0,
                targetHeight = 0,
                imageView = imageView,
            )
          }
      // The interceptor's key replaces finalSource and becomes the model that Glide loads.
      copy(finalSource = combinePriorityConfig.interceptor!!.generateInterceptorKey(key))
    } else {
      this
    }
  }

  /**
   * When mmsInfo is set, fetchUrls supplies the candidate URLs. The first, passed through the
   * mmsStore resolver, becomes finalSource; a second, if present, becomes errorSource, and with a
   * single URL the existing errorSource is kept. fetchUrls must return at least one URL because
   * urls[0] is read unconditionally. Requests without mmsInfo are returned unchanged.
   */
  private fun <TranscodeType : Any> ImageRequest2<TranscodeType>.resolveUrls():
      ImageRequest2<TranscodeType> {
    return mmsInfo?.let { mmsInfo ->
      val urls = fetchUrls(mmsInfo.imageId, mmsInfo.bizId, mmsInfo.suffix)
      val url = urls[0].applyUrlInterceptor(context, baseContext)
      var errorUrl = errorSource
      if (urls.size > 1) {
        errorUrl = urls[1].applyUrlInterceptor(context, baseContext)
      }
      copy(finalSource = url, errorSource = errorUrl)
    } ?: this
  }

  private fun String.applyUrlInterceptor(context: Context, baseContext: ConfigItem): String {
    // With no mmsStore, or when it returns null, the URL is used unchanged.
    return ImageLoader.mmsStore?.resolveUrl(this, context, baseContext) ?: this
  }

  private fun isDiskCached(source: Any?): Boolean {
    // Returns false whenever pre-checking is disabled, so those requests stay eligible for the
    // interceptor rewrite.
    return diskCacheHelper?.isCached(resolveSource(source) ?: "") ?: false
  }

  /**
   * Blocks the calling thread until Glide delivers the resource through submit().get(). Unlike the
   * load methods, it dispatches no global listener events and catches nothing, so build-time
   * exceptions reach the caller directly and Glide load failures arrive wrapped in
   * ExecutionException.
   */
  @Throws(InterruptedException::class, ExecutionException::class)
  override fun <TranscodeType> fetch(request: ImageRequest2<TranscodeType>): TranscodeType {
    return createRequestBuilderForView(request = request as ImageRequest2<Any>).submit().get() as TranscodeType
  }
}
