/*
 * Declares an abstract drawable that is also Animatable, plus Size2, an immutable width and height
 * pair.
 */
package com.dalveren.core.imageloader

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

abstract class LoaderDrawable : Drawable(), Animatable {
    companion object

    class Size2 {
        val width: Int
        val height: Int

        constructor(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
    }

}
