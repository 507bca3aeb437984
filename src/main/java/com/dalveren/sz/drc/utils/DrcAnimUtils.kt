package com.dalveren.sz.drc.utils

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

object DrcAnimUtils {
    fun loadAnimation(context: Context, animId: Int): Animation =
        AnimationUtils.loadAnimation(context, animId)
}
