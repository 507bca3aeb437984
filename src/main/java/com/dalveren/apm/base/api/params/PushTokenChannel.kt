/*
 * Numbers push token channels with an Int code: Unknown is 0 and Firebase is 2.
 */
package com.dalveren.apm.base.api.params

enum class PushTokenChannel(val value: Int) {
    Unknown(0),
    Firebase(2)
}
