/*
 * Groups output sizes and qualities for a full image and its thumbnail (the tn fields); every
 * field has a default, so ImgOutputData() gives 600 by 800 at quality 80 and a 200 by 200
 * thumbnail at quality 80.
 */
package com.dalveren.react.sdk.view.protocol

data class ImgOutputData(
    val width: Int = 600,
    val height: Int = 800,
    val quality: Int = 80,
    val tnWidth: Int = 200,
    val tnHeight: Int = 200,
    val tnQuality: Int = 80,
    val preferOrientation: Int = 0
)
