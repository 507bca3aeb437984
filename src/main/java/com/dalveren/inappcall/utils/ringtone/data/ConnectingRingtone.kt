/*
 * Describes the tone looped while a call connects: the RawIds.voip_ringback resource, played
 * through the earpiece as voice-communication speech, with no vibration. Because it loops,
 * RingtoneManager gives it full audio focus and plays it until stopRinging.
 */
package com.dalveren.inappcall.utils.ringtone.data

import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import app.call.res.RawIds

// 音频：接通前循环播放回铃音，走听筒
internal class ConnectingRingtone : Ringtone {
    override val isLongRingtone = false
    override val audioURI: Uri? = null
    override val audioAttributes: AudioAttributes = AudioAttributes.Builder().run {
        setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
        setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
        build()
    }
    override val audioStreamType: Int = AudioManager.STREAM_RING // 音量走 streamType + SetMode 管理
    override val audioId: Int = RawIds.voip_ringback
    /**
     * The empty pattern makes RingtoneManager skip vibration.
     */
    override val vibrationPattern: LongArray = longArrayOf()
    override val audioRoute: RingtoneRoute = RingtoneRoute.EARPIECE
    override val isLooping: Boolean = true
}
