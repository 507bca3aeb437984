/*
 * Reads the uri's is_end_status query flag, defaulting to false.
 */
package app.navigate

import com.pellavio.common.model.OpenInAppModel

fun OpenInAppModel.isEndStatus(): Boolean {
    return uri?.getBooleanQueryParameter("is_end_status", false) ?: false
}
