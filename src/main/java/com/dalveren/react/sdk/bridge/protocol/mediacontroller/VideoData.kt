/*
 * Video entry with a required VideoDescription and an optional tnImage.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class VideoData(val video: VideoDescription, val tnImage: ImageDescription?)
