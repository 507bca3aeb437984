package com.dalveren.filepreview.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlin.math.roundToInt

/**
 * Shows a PDF file as a vertical list of rendered pages, one row a page, rendered by PdfPageCache
 * off the main thread; the cache is closed when the lifecycle is destroyed.
 */
@SuppressLint("ViewConstructor")
class PdfPreviewView(
    context: Context,
    lifecycle: Lifecycle,
    file: File,
) : FrameLayout(context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pageCache = PdfPageCache(file)
    private val pageList = RecyclerView(context)
    private var active = true

    init {
        pageList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        addView(pageList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                active = false
                pageCache.close()
            }
        })

        pageCache.initialize { ok ->
            mainHandler.post {
                if (ok && active) {
                    pageList.adapter = PageAdapter()
                }
            }
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            image.adjustViewBounds = true
            return PageHolder(image)
        }

        override fun getItemCount(): Int = pageCache.getPageCount()

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val width = pageList.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            holder.image.setImageBitmap(null)
            // Reserves the page's height while it renders, when its aspect ratio is known.
            pageCache.getAspectRatio(position)?.let {
                holder.image.minimumHeight = (width / it).roundToInt()
            }
            holder.page = position
            pageCache.requestBitmap(position, width) { bitmap: Bitmap? ->
                mainHandler.post {
                    if (active && bitmap != null && holder.page == position) {
                        holder.image.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    private class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image) {
        var page = -1
    }
}
