/*
 * Numbers the launch kinds: INIT is -1, the cold, warm and hot kinds use 1 to 5, and the non-first
 * and first-launch kinds use 10 to 12.
 */
package com.dalveren.apm.base.api.startup

enum class LaunchMode(val value: Int) {
    INIT(-1),
    COLD_LAUNCH(1),
    FIRST_COLD_LAUNCH_AFTER_INSTALLATION(2),
    FIRST_COLD_LAUNCH_AFTER_UPDATE(3),
    WARM_LAUNCH(4),
    HOT_LAUNCH(5),
    NON_FIRST_LAUNCH(10),
    FIRST_LAUNCH_AFTER_INSTALLATION(11),
    FIRST_LAUNCH_AFTER_UPDATE(12)
}
