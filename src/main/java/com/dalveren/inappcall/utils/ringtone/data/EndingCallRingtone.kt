/*
 * Describes a one-shot tone that plays the same RawIds.voip_ringback resource once through the
 * earpiece, marked as notification audio, without vibration. It is neither looping nor long, so it
 * gets transient may-duck focus, and onCompletion stops it when it ends.
 */
package com.dalveren.inappcall.utils.ringtone.data

import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import app.call.res.RawIds

// 音频：ringback 结束提示
internal class EndingCallRingtone : Ringtone {
    override val isLongRingtone = false
    override val audioURI: Uri? = null
    override val audioAttributes: AudioAttributes = AudioAttributes.Builder().run {
        setUsage(AudioAttributes.USAGE_NOTIFICATION)
        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        build()
    }
    override val audioStreamType: Int = AudioManager.STREAM_RING
    override val audioId: Int = RawIds.voip_ringback
    override val vibrationPattern: LongArray = longArrayOf()
    override val audioRoute: RingtoneRoute = RingtoneRoute.EARPIECE
    override val isLooping: Boolean = false
}
