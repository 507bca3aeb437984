/*
 * Groups enums of requirement levels for network, battery, charging, device idle and storage, each
 * with a NOT_REQUIRED value; the class itself holds no state.
 */
package com.dalveren.android.download.service.wm

class ConstraintConfig {
    enum class Network {
        NOT_REQUIRED,
        CONNECTED,
        UN_METERED,
        NOT_ROAMING,
        METERED
    }

    enum class Battery {
        NOT_REQUIRED,
        NOT_LOW
    }

    enum class Charging {
        NOT_REQUIRED,
        CHARGING
    }

    enum class DeviceIdle {
        NOT_REQUIRED,
        DEVICE_IDLE
    }

    enum class Storage {
        NOT_REQUIRED,
        NOT_LOW
    }
}
