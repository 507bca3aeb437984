/*
 * Every field has a default, so TakePhotoRequestConfig() means modes 0, default output and no
 * album save.
 */
package com.dalveren.react.sdk.view.protocol

data class TakePhotoRequestConfig(
    val flashMode: Int = 0,
    val facingMode: Int = 0,
    val output: ImgOutputData = ImgOutputData(),
    val saveToDeviceAlbum: Boolean = false
)
