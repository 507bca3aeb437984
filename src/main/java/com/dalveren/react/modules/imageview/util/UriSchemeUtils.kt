/*
 * Classifies a nullable Uri by exact, case-sensitive comparison of its scheme; a null Uri or a Uri
 * with no scheme makes every check return false.
 */
package com.dalveren.react.modules.imageview.util

import android.net.Uri
import com.facebook.common.util.UriUtil

object UriSchemeUtils {

  fun isDataUri(uri: Uri?): Boolean {
    return UriUtil.getSchemeOrNull(uri) == "data"
  }

  fun isContentUri(uri: Uri?): Boolean {
    return "content" == uri?.scheme
  }

  fun isFileUri(uri: Uri?): Boolean {
    return "file" == uri?.scheme
  }

  fun isNetworkUri(uri: Uri?): Boolean {
    return "https" == uri?.scheme || "http" == uri?.scheme
  }
}
