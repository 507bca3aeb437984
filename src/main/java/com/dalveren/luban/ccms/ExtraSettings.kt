/*
 * Configuration marker that also exposes a mutable integer sample rate.
 */
package com.dalveren.luban.ccms

interface ExtraSettings : ConfigMarker {
    var sampleRate: Int
}
