/*
 * Describes the incoming-call ring: the system default ringtone, looped through the speaker with
 * notification-ringtone attributes, plus repeating vibration. The RingtoneManager used here is
 * Android's media class, not the app's manager of the same name.
 */
package com.dalveren.inappcall.utils.ringtone.data

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri

// 音频：默认响铃 + 震动
internal class IncomingCallRingtone : Ringtone {
    override val isLongRingtone = false
    override val audioURI: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    override val audioAttributes: AudioAttributes = AudioAttributes.Builder().run {
        setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        build()
    }
    override val audioStreamType: Int = AudioManager.STREAM_RING
    override val audioId: Int? = null
    /**
     * Read as 0 ms wait, then 1000 on, 1000 off, 1000 on, 1000 off, 1000 on. Since the tone loops,
     * the pattern restarts from index 0.
     */
    override val vibrationPattern: LongArray = longArrayOf(
        0, 1000, 1000, 1000, 1000, 1000
    )
    override val audioRoute: RingtoneRoute = RingtoneRoute.SPEAKER
    override val isLooping: Boolean = true
}
