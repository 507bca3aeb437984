/*
 * Enumerates three outcomes of a popup tap: none, cancel and settings.
 */
package com.dalveren.sz.livechat.addon.permission.proto

enum class PopupTapAction {
    NONE,

    CANCEL,

    SETTINGS,
}
