package com.dalveren.design.toast

internal enum class ToastState {
    NOT_SHOWING,
    SHOWING
}
