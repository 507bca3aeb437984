/*
 * An image view that shows a looping loading animation as its background and starts it as soon as
 * the view is built. Its background-resource and image setters all throw IllegalStateException, so
 * callers cannot swap out the animation through them.
 */
package com.dalveren.design.loading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.res2.DrawableIds

class SPLoaderDots(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        throw IllegalStateException("Background cannot be overridden for SPLoadingDots.")
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        throw IllegalStateException("Image source cannot be overridden for SPLoadingDots.")
    }

    override fun setImageBitmap(bm: Bitmap?) {
        throw IllegalStateException("Image source cannot be overridden for SPLoadingDots.")
    }

    override fun setImageDrawable(drawable: Drawable?) {
        throw IllegalStateException("Image source cannot be overridden for SPLoadingDots.")
    }

    init {
        // The superclass method is called directly because this class's own setBackgroundResource
        // always throws. The animation only starts if the resource inflates to an
        // AnimationDrawable; otherwise the safe cast yields null and nothing runs.
        super.setBackgroundResource(DrawableIds.sp_ic_loading_anim)

        (background as? AnimationDrawable)?.start()
    }
}
