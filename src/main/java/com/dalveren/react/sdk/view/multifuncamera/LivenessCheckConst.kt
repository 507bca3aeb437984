package com.dalveren.react.sdk.view.multifuncamera

/**
 * Maps the liveness listener's result, state and movement codes to the codes sent to JS.
 * No file gives the JS-side values, so each code is passed through as the listener gives it
 * (LivenessCheckFeature has already turned unknown checker values into -1).
 */
object LivenessCheckConst {

    object Result {
        fun map(result: Int): Int = result
    }

    object State {
        fun map(state: Int): Int = state
    }

    object Movement {
        fun map(movement: Int): Int = movement
    }
}
