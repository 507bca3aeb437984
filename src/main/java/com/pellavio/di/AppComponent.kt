/*
 * Declares the application component type and a nested builder that produces it.
 */
package com.pellavio.di

interface AppComponent {
    interface Builder {
        fun build(): AppComponent
    }
}
