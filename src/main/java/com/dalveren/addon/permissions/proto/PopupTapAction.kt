/*
 * Names the three actions a tap on a popup can report.
 */
package com.dalveren.addon.permissions.proto

enum class PopupTapAction {
    NONE, CANCEL, SETTINGS
}
