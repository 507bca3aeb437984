/*
 * Tags an activity as splash or main, with each value equal to its own name.
 */
package com.dalveren.apm.base.api.startup

enum class ActivityType(val value: String) {

    SPLASH("SPLASH"),
    MAIN("MAIN")

}
