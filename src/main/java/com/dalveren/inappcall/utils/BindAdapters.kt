/*
 * Loads a circle-cropped avatar into an ImageView with Glide, with a default image chosen by
 * Utils.isDriver().
 */
package com.dalveren.inappcall.utils

import android.widget.ImageView
import app.call.res.DrawableIds
import com.bumptech.glide.Glide

internal fun bindAvatarUrl(imageView: ImageView, string: String) {
    // A blank string loads the default directly; otherwise the default appears only if the URL
    // load fails.
    if (string.isNotBlank())
        Glide.with(imageView).load(string).error(getDefaultAvatar()).circleCrop().into(imageView)
    else
        Glide.with(imageView).load(getDefaultAvatar()).circleCrop().into(imageView)
}

private fun getDefaultAvatar() =
    if (Utils.isDriver()) DrawableIds.buyer_avatar else DrawableIds.driver_avatar
