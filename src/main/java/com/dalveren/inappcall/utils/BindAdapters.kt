package com.dalveren.inappcall.utils

import android.widget.ImageView
import app.call.res.DrawableIds
import com.bumptech.glide.d_2

internal fun bindAvatarUrl(imageView: ImageView, string: String) {
    if (string.isNotBlank())
        d_2.x(imageView).n(string).f0(getDefaultAvatar()).g().P0(imageView)
    else
        d_2.x(imageView).l(getDefaultAvatar()).g().P0(imageView)
}

/**
 * The placeholder shows the other party's role, so a driver sees a buyer avatar.
 */
private fun getDefaultAvatar() =
    if (Utils.isDriver()) DrawableIds.buyer_avatar else DrawableIds.driver_avatar
