package com.dalveren.luban.api.devicelabel

/**
 * Device label monitoring: the device class the module has worked out.
 */
interface DeviceLabelModuleApi {
    fun getDeviceType(): Int
}
