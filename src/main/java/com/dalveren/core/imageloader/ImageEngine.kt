/*
 * Engine contract for a typed request: it can be loaded into an ImageView or a resource target, or
 * fetched synchronously, which returns the transcoded result or throws; clearTarget releases a
 * target.
 */
package com.dalveren.core.imageloader

import android.content.Context
import android.widget.ImageView
import app.target.ResourceTarget

interface ImageEngine {
    fun <TranscodeType> loadIntoView(imageView: ImageView, request: Request<TranscodeType>)
    fun <TranscodeType> loadIntoTarget(target: ResourceTarget<TranscodeType>, request: Request<TranscodeType>)
    fun clearTarget(target: ResourceTarget<*>, context: Context)
    @Throws(Exception::class)
    fun <TranscodeType> fetch(request: Request<TranscodeType>): TranscodeType
}
