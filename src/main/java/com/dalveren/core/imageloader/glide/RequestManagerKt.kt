/*
 * Both extensions return the RequestManager that Glide's requestManagerRetriever gives for a
 * context.
 */
package com.dalveren.core.imageloader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

fun Glide.getRequestManager(
    context: Context
): RequestManager = retrieveRequestManager(context)

fun Glide.retrieveRequestManager(
    context: Context
): RequestManager = requestManagerRetriever.get(context)
