/*
 * Lists the reasons a load-time stage can be updated, each with a descriptive string.
 */
package com.dalveren.luban.api.fullload

enum class UpdateReason(val value: String) {
    NO_UPDATE(""),
    AREA_RATE_CHANGE("area rate changes"),
    IMAGE_CHANGE("new image view is loaded or resource changes"),
    SKELETON_SCREEN("skeleton screen")
}
