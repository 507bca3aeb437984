package com.pellavio.gallery.fileprovider

import androidx.core.content.FileProvider

/**
 * A [FileProvider] for Gallery.
 *
 */
class FoodyGalleryProvider : FileProvider()
