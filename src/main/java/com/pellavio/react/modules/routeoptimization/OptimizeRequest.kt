/*
 * Gson input for route optimization: the expected point count and the distance matrix read from
 * JSON.
 */
package com.pellavio.react.modules.routeoptimization

import com.google.gson.annotations.SerializedName

class OptimizeRequest {

    @SerializedName("numberOfPoints")
    var numberOfPoints: Int = 0
        private set

    @SerializedName("distanceMatrix")
    lateinit var distanceMatrix: Array<FloatArray>
        private set
}
