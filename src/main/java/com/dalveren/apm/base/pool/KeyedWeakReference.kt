/*
 * Weak reference carrying a counter whose writes are visible across threads.
 */
package com.dalveren.apm.base.pool

import java.lang.ref.WeakReference

class KeyedWeakReference<T>(referent: T) : WeakReference<T>(referent){
    @Volatile
    var countTimes: Int = 0
}
