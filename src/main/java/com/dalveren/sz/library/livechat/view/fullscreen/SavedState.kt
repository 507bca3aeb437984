/*
 * Parcelable view state that adds a position, a time and an integer state to the parent's saved
 * state. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * calls that constructor when restoring.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    /**
     * Private, so it is reached only through CREATOR; the reads must match the write order: Int,
     * Long, Int.
     */
    private constructor(source: Parcel) : super(source) {
        position = source.readInt()
        time = source.readLong()
        state = source.readInt()
    }

    /**
     * Used when saving; the three fields stay 0 until the caller sets them.
     */
    internal constructor(superState: Parcelable) : super(superState)

    internal var position = 0
    internal var time: Long = 0
    internal var state = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(position)
        out.writeLong(time)
        out.writeInt(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(inp: Parcel): SavedState {
                return SavedState(inp)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
