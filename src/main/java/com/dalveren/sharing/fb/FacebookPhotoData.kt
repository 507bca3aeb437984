/*
 * Holds the single, possibly null image for a Facebook photo share.
 */
package com.dalveren.sharing.fb

import androidx.annotation.Keep

import com.dalveren.sharing.model.ShareImage

@Keep
data class FacebookPhotoData(val image: ShareImage?)
