/*
 * Empty interface that serves as the element type of ScreenObserverRegistry's listener set.
 */
package com.dalveren.luban.common.utils.screen

interface ScreenObserver {

}
