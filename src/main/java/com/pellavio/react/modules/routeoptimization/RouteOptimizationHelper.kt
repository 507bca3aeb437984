/*
 * Parses a JSON request, runs the route algorithm on its distance matrix and resolves the promise
 * on every path. Success gives status 0 with the order. Any failure gives status 1 with no order,
 * the same numbers as CommonPromiseStatus.
 */
package com.pellavio.react.modules.routeoptimization

import com.pellavio.routeoptimization.RouteOptimizationAlgorithm
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.navigator.core.JsonHelper2

class RouteOptimizationHelper {

    fun optimizeRoutes(json: String?, promiseResolver: PromiseResolver<OptimizeResponse>) {

        try {
            // Gson returns null for null JSON, and a missing distanceMatrix leaves the lateinit
            // unset. Either case throws on the next line and ends in the catch.
            val optimizeRequest = JsonHelper2.gson.fromJson(json, OptimizeRequest::class.java)

            val routes = RouteOptimizationAlgorithm.findRoutes(optimizeRequest.distanceMatrix)

            // A route that does not cover every point is treated as a failure
            if (routes.size != optimizeRequest.numberOfPoints) {
                resolveFailure(promiseResolver)
                return
            }

            resolveSuccess(promiseResolver, routes)
        } catch (e: Exception) {
            resolveFailure(promiseResolver)
        }
    }

    fun resolveFailure(
        promiseResolver: PromiseResolver<OptimizeResponse>
    ) {
        val response = OptimizeResponse(1, null)
        promiseResolver.resolve(response)
    }

    fun resolveSuccess(
        promiseResolver: PromiseResolver<OptimizeResponse>,
        optimizeOrder: IntArray
    ) {
        val response = OptimizeResponse(0, optimizeOrder)
        promiseResolver.resolve(response)
    }
}
