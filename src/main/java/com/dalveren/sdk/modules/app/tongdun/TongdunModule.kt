package com.dalveren.sdk.modules.app.tongdun

/**
 * This module provide SDK with tongdun services.
 */
interface TongdunModule
