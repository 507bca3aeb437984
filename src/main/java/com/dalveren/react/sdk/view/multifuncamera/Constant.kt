/*
 * Holds the integer codes shared by the camera view: the four camera modes, the command ids, and
 * the error numbers sent to JavaScript. FAIL_REASON_MAP turns a camera exception's reason into one
 * of those error numbers. A reason missing from the map, such as 5, is passed through unchanged by
 * the photo error handler.
 */
package com.dalveren.react.sdk.view.multifuncamera

const val MODE_TAKE_PHOTO: Int = 0
const val MODE_SCAN_QR_CODE: Int = 1
const val MODE_SCAN_BAR_CODE: Int = 2
const val MODE_LIVENESS_CHECK: Int = 3

const val COMMAND_ID_TAKE_PHOTO: Int = 20
const val COMMAND_ID_START_SCANNING: Int = 21
const val COMMAND_ID_STOP_SCANNING: Int = 22

const val ERR_NO_UNKNOWN = 10
const val ERR_NO_FAIL_TO_CONNECT_CAM = 12
const val ERR_NO_FAIL_TO_START_CAM_PREVIEW = 13
const val ERR_NO_DISCONNECT_CAM = 14
const val ERR_NO_CANNOT_FIND_CAM = 15
const val ERR_NO_PICTURE_FAIL = 16
const val ERR_NO_CAMERA_NO_PERMISSION = 11
const val ERR_LIVENESS_CHECK_LIBRARY_NOT_AVAILABLE = 22

// camera failure reason to error number
val FAIL_REASON_MAP = mapOf(
    0 to ERR_NO_UNKNOWN,
    1 to ERR_NO_FAIL_TO_CONNECT_CAM,
    2 to ERR_NO_FAIL_TO_START_CAM_PREVIEW,
    3 to ERR_NO_DISCONNECT_CAM,
    6 to ERR_NO_CANNOT_FIND_CAM,
    4 to ERR_NO_PICTURE_FAIL,
)
