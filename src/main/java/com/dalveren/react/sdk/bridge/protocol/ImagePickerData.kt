package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName

/**
 * Parameters of a pickImage/takePhoto call: how many images may be picked.
 */
class ImagePickerData(@SerializedName("maxCount") val maxCount: Int)
