/*
 * Two-value app visibility state: background or foreground.
 */
package com.dalveren.luban.common.constant

enum class AppStatusType {
    APP_STATE_BACKGROUND,
    APP_STATE_FOREGROUND,
}
