/*
 * Reports a fixed device type of zero for the device label module API.
 */
package device.label

import com.dalveren.luban.api.devicelabel.DeviceLabelModuleApi

class DeviceLabelModuleImpl : DeviceLabelModuleApi {

    override fun getDeviceType(): Int {

        return 0
    }
}
