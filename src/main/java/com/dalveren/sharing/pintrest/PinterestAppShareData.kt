/*
 * Carries the description text and image for a Pinterest app share.
 */
package com.dalveren.sharing.pintrest

import androidx.annotation.Keep
import com.dalveren.sharing.model.ShareImage

@Keep
data class PinterestAppShareData(val text: String? = null, val image: ShareImage?)
