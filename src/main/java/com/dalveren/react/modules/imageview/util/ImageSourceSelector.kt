package com.dalveren.react.modules.imageview.util

import android.content.Context
import app.config2.ConfigItem
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageRequestBuilder2
import com.dalveren.react.modules.imageview.ImageSource
import kotlin.math.abs

object ImageSourceSelector {
  fun selectBestSourcesDefault(
    width: Int, height: Int,
    sources: List<ImageSource>,
    businessContext: ConfigItem,
    context: Context
  ): SelectionResult {
    return selectBestSources(width, height, sources, 1.0, businessContext, context)
  }

  /**
   * Ratio of each source's area to the target area, where 1.0 is a perfect match: target 100x100
   * with multiplier 1.0 gives 10000, so a 200x100 source scores 1.0 and a 100x100 source scores 0.
   */
  fun selectBestSources(
    width: Int, height: Int,
    sources: List<ImageSource>,
    multiplier: Double,
    baseContext: ConfigItem,
    context: Context
  ): SelectionResult {
    if (sources.isEmpty()) return SelectionResult(null, null)
    // A single source is returned before the size check, so it is picked even when width or height
    // is zero or negative.
    if (sources.size == 1) return SelectionResult(sources.first(), null)
    if (width <= 0 || height <= 0) return SelectionResult(null, null)

    val area = width * height * multiplier
    var bestSources: ImageSource? = null
    var bestDiff = Double.MAX_VALUE
    var bestSourcesInCache: ImageSource? = null
    var bestDiffInCache = Double.MAX_VALUE
    for (s in sources) {
      // the smaller the better
      val diff = abs(1 - (s.area / area))
      // if find small diff ---> change best sources
      if (diff < bestDiff) {
        bestSources = s
        bestDiff = diff
      }
      // if find small diff & can load from cache ---> change best sources in cache
      if (diff < bestDiffInCache && canLoadFromCache(s.resolveFetchTarget(), baseContext, context)) {
        bestSourcesInCache = s
        bestDiffInCache = diff
      }
    }
    var resultBestSourcesInCache = bestSourcesInCache
    // if the best sources in cache and the best sources are the same, only the best sources are returned
    if (bestSourcesInCache != null
      && bestSources != null
      && bestSourcesInCache.source == bestSources.source) {
      resultBestSourcesInCache = null
    }
    return SelectionResult(bestSources, resultBestSourcesInCache)
  }

  /**
   * Any exception from the cache-only request counts as a miss, as does a builder that is not an
   * ImageRequestBuilder2.
   */
  fun canLoadFromCache(sourceForLoad: Any?, baseContext: ConfigItem, context: Context): Boolean {
    return try {
      (ImageLoader.getLoader(baseContext).createRequestManager(context).load(sourceForLoad)
        .onlyRetrieveFromCache(true) as ImageRequestBuilder2<*>).submit()
      true
    } catch (e: Exception) {
      false
    }
  }

  class SelectionResult(
    /**
     * Best image sources
     */
    val bestResult: ImageSource?,
    /**
     * Best sources in cache
     */
    val bestResultInCache: ImageSource?
  )
}
