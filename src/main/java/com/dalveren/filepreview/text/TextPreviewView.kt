/*
 * Shows a text file as a scrolling list of lines. The constructor inflates the layout, shows a
 * progress bar and starts a thread that reads the whole file. The lines reach the list on the UI
 * thread. They are posted at once when the view is attached, or after the next attach. A lifecycle
 * observer clears active on destroy, so a read that finishes after that is never handed to the
 * list.
 */
package com.dalveren.filepreview.text

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.text.TextLineAdapter
import app.preview.binding.TextPreviewBinding
import java.io.File

@SuppressLint("ViewConstructor")
class TextPreviewView(
    context: Context,
    lifecycle: Lifecycle,
    file: File,
) : FrameLayout(context) {

    /**
     * Written on the main thread by the observer and read on the loader thread.
     */
    private var active: Boolean = true

    init {
        val binding = TextPreviewBinding.inflate(LayoutInflater.from(context), this)

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                active = false
            }
        })

        binding.textList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.textList.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))

        binding.progressBar.visibility = View.VISIBLE

        // A plain thread that is not tied to the lifecycle, so it keeps reading even after
        // destroy.
        Thread(PreviewLoader(file, binding)).start()
    }

    private inner class PreviewLoader(
        private val file: File,
        private val binding: TextPreviewBinding,
    ) : Runnable {

        override fun run() {
            try {
                // Reads every line into memory at once. Any exception here leaves the progress bar
                // showing and the list empty.
                val lines = file.readLines()

                if (active) {
                    // When the view is not yet attached, the update waits for the attach callback.
                    if (ViewCompat.isAttachedToWindow(this@TextPreviewView)) {
                        post(AdapterUpdater(lines))
                    } else {
                        this@TextPreviewView.addOnAttachStateChangeListener(AttachListener(lines))
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        private inner class AdapterUpdater(private val lines: List<String>) : Runnable {
            override fun run() {
                binding.progressBar.visibility = View.GONE
                binding.textList.adapter = TextLineAdapter(lines)
            }
        }

        private inner class AttachListener(private val lines: List<String>) :
            OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first so the update runs only on the first attach.
                this@TextPreviewView.removeOnAttachStateChangeListener(this)
                post {
                    binding.progressBar.visibility = View.GONE
                    binding.textList.adapter = TextLineAdapter(lines)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        }
    }
}
