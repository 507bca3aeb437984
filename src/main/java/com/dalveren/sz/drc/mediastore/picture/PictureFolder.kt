package com.dalveren.sz.drc.mediastore.picture

/**
 * A directory of pictures (or the recents list, which has no path), newest first; firstImagePath
 * is its cover.
 */
class PictureFolder(
    val name: String,
    val path: String = "",
    var firstImagePath: String = ""
) {
    val images: MutableList<LocalMedia> = mutableListOf()
}
