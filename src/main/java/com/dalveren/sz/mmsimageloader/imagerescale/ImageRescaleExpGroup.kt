/*
 * Experiment groups for image rescaling; DEFAULT covers unrecognised A/B values.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

enum class ImageRescaleExpGroup {
    GROUP_A,
    GROUP_B,
    GROUP_C,
    DEFAULT
}
