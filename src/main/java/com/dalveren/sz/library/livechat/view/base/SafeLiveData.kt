/*
 * MutableLiveData that wraps each observer so an exception thrown in onChanged is logged rather
 * than propagated, and that ignores a second registration of the same observer. It reads
 * LiveData's private observer map by reflection so findExistObserver can match a raw observer to
 * its wrapper, which removeObserver then unregisters. postValue applies the value at once on the
 * main thread; otherwise it posts a separate setValue per call to the main handler.
 */
package com.dalveren.sz.library.livechat.view.base

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import unnamed.MainThread
import utils.CacheCleaner

open class SafeLiveData<T>() : MutableLiveData<T>() {

    val mainHandler = Handler(Looper.getMainLooper())

    // 通过反射读取 LiveData 内部的观察者集合
    val observers : SafeIterableMap<*, *> = CacheCleaner.reflector.getField(this, "mObservers") as SafeIterableMap<*, *>

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This check sits outside the try, so calling observe off the main thread throws to the
        // caller.
        checkMainThread()
        try {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // 当前订阅者生命周期已经被破坏,不需要订阅
                return
            }
            // Matching is by the wrapped observer, so a repeat call with the same observer is
            // ignored even with a different owner.
            if (findExistObserver(observer) == null) {
                super.observe(owner, wrapObserver(observer))
            }
        } catch (e: Exception) {
            Log.e("SafeLiveData", "SafeLiveData observe error ", e)
        }
    }

    override fun postValue(value: T) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            setValue(value)
        } else {
            mainHandler.post { dispatchValue(this, value) }
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Observers added through observe are stored as wrappers, so the wrapper must be removed;
        // observers registered without one fall back to the raw instance.
        val registered: Observer<in T> = findExistObserver(observer) ?: observer
        super.removeObserver(registered)
    }

    fun findExistObserver(observer: Observer<in T>): ObserverCatchCrashWrapper<in T>? {
        // Linear scan of the map entries, whose keys are the registered observers.
        val re = observers.asSequence().filter {
            it.key is ObserverCatchCrashWrapper<*>
        }.firstOrNull {
            val ob = it.key as ObserverCatchCrashWrapper<*>
            ob.observer == observer
        }
        return re?.key as? ObserverCatchCrashWrapper<in T>
    }

    companion object {

        private fun <T> dispatchValue(liveData: SafeLiveData<T>, value: T) {
            liveData.setValue(value)
        }
    }

    fun checkMainThread() {
        if (!MainThread.isMainThread()) {
            throw IllegalArgumentException("observe not in mainThread")
        }
    }

    fun wrapObserver(observer: Observer<in T>): ObserverCatchCrashWrapper<in T> {
        return ObserverCatchCrashWrapper(observer)
    }

    open class ObserverCatchCrashWrapper<T>(var observer: Observer<in T>?) : Observer<T> {

        override fun onChanged(t: T) {
            try {
                // Only Exception is caught; an Error still propagates.
                observer?.onChanged(t)
            } catch (e: Exception) {
                Log.e("SafeLiveData", "catch error", e)
            }
        }
    }
}
