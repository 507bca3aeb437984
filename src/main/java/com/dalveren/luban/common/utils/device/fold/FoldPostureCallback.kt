/*
 * Callback that receives a fold posture, an offset for the fold measured from the end, and
 * optional extra data.
 */
package com.dalveren.luban.common.utils.device.fold

interface FoldPostureCallback {
    fun onFoldPostureChanged(
        foldPosture: FoldPosture,
        foldPositionFromEnd: Int,
        extraInfo: Map<String, Any?>?
    )
}
