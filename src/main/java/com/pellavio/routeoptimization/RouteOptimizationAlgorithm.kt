package com.pellavio.routeoptimization

// dependencies for calling route optimization algorithm native code
object RouteOptimizationAlgorithm {
    /**
     * Each call runs in native code loaded below, so it is only usable once that library loads.
     */
    external fun findRoutes(graph: Array<FloatArray>): IntArray

    init {
        System.loadLibrary("held-karp-algorithm")
    }
}
