package com.pellavio

/**
 * The login code's name for the application that hands out its dependency component: the app's
 * ComponentProvider.
 */
typealias FoodyLoginUserApp = ComponentProvider
