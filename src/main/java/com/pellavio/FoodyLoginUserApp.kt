package com.pellavio

/**
 * An application that hands out its dependency component, from which the login code takes its
 * entry points.
 */
interface FoodyLoginUserApp {
    fun getComponent(): Any
}
