/*
 * Event of type 1 carrying an action string; the byte-array constructor stores the bytes as Base64
 * without line breaks and uses id 0.
 */
package app.eventaction

import android.util.Base64

class ActionEvent : BaseEvent {
    @JvmField
    var mAction: String

    constructor(data: ByteArray) : this(0, Base64.encodeToString(data, Base64.NO_WRAP))

    override fun getAction(): String {
        return mAction
    }

    override fun getEventType(): Int {
        return 1
    }

    constructor(id: Long, action: String) : super(id) {
        mAction = action
    }
}
