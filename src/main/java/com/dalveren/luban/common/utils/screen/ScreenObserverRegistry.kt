/*
 * Singleton that is itself a ScreenObserver and hands EventRegistry2 a copy-on-write set as its
 * listener collection.
 */
package com.dalveren.luban.common.utils.screen

import app.eventbus.EventRegistry2
import java.util.concurrent.CopyOnWriteArraySet

object ScreenObserverRegistry : ScreenObserver, EventRegistry2<ScreenObserver> {

    private val observers: MutableSet<ScreenObserver> = CopyOnWriteArraySet()

    override fun getListeners(): MutableSet<ScreenObserver> {
        return observers
    }

}
