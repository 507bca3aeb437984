package com.pellavio.gallery.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Combines two sources into the displayed list. The combine step runs in its own coroutine, and
 * only the newest call's result is submitted.
 */
abstract class CombineListAdapter<S1, S2, R, VH : RecyclerView.ViewHolder>(diffUtil: DiffUtil.ItemCallback<R>) :
    ListAdapter<R, VH>(diffUtil) {
    private var submitJob: Job? = null

    /**
     * Submit a new data set with deferred combine operation. If user called submitList more than once,
     * the earlier call's operation is canceled.
     * @param source1 Data source 1
     * @param source2 Data source 2
     */
    fun submitList(source1: S1, source2: S2) {
        // Cancels any pending combine so an older result cannot be submitted after a newer one.
        submitJob = submitJob?.run {
            this.cancel()
            null
        }

        submitJob = GlobalScope.launch(Dispatchers.Main) {
            val newList =
                withContext(Dispatchers.Default) { computeCombinedList(source1, source2) }
            submitList(newList)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Keeps a pending combine from submitting to an adapter that is no longer attached.
        submitJob?.cancel()
    }

    abstract fun computeCombinedList(source1: S1, source2: S2): List<R>
}
