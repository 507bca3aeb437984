package com.pellavio.gallery.functions.gallery.fragments

import android.os.Bundle

/**
 * The gallery start screen's arguments (safe-args form): which media it shows
 * (1 images, 3 videos, else both).
 */
data class GalleryFragmentArgs(val imageMode: Int = 1) {

    fun toBundle(): Bundle = Bundle().apply { putInt("imageMode", imageMode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs = GalleryFragmentArgs(bundle.getInt("imageMode", 1))
    }
}
