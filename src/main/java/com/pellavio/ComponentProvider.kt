package com.pellavio

import com.pellavio.di.AppComponent

interface ComponentProvider {
    fun getComponent(): AppComponent
}
