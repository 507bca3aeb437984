/*
 * Turns a source string into a Uri, and then into the object an image loader fetches. The
 * constructor parses the source immediately. A string with no scheme, or one that fails to parse,
 * is resolved through the React Native drawable resource lookup, which also sets resourceResolved.
 * Headers set later affect only network URIs in resolveFetchTarget.
 */
package com.dalveren.react.modules.imageview

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.dalveren.core.imageloader.UrlWithHeaders
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import com.dalveren.react.modules.imageview.util.UriSchemeUtils

/**
 * Helper class that deals with resolving the source uri for an image
 */
class ImageSource(context: Context, val source: String?, width: Double, height: Double) {

  /**
   * This is declared before uri so that the true value set by parseUri during construction is not
   * reset by this initializer.
   */
  var resourceResolved = false
  val area: Double = width * height
  var uri: Uri = parseUri(context)
  private var headers: Map<String, String>? = null

  fun resolveResourceUri(context: Context): Uri {
    resourceResolved = true
    return ResourceDrawableIdHelper.getInstance().getResourceDrawableUri(context, source)
  }

  fun parseUri(context: Context): Uri {
    return try {
      val parsedUri = Uri.parse(source)
      if (parsedUri.scheme == null) {
        resolveResourceUri(context)
      } else {
        parsedUri
      }
    } catch (e: Exception) {
      resolveResourceUri(context)
    }
  }

  fun resolveFetchTarget(): Any {
    return when {
      // Data URIs yield the bytes decoded from the Base64 text after the first comma. Network URIs
      // carry headers only when some are set, and every other case returns the Uri itself.
      UriSchemeUtils.isDataUri(uri) -> Base64.decode(uri.toString().split(",").toTypedArray()[1], Base64.NO_WRAP)
      UriSchemeUtils.isNetworkUri(uri) && !headers.isNullOrEmpty() -> UrlWithHeaders(uri.toString(), headers)
      else -> uri
    }
  }

  fun setHeaders(headers: Map<String, String>) {
    this.headers = headers
  }
}
