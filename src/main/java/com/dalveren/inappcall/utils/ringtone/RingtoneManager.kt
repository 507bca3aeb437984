/*
 * Plays one call tone at a time, with optional vibration, and switches the audio mode and output
 * route to suit it. startRinging first tears down any earlier tone through stopRinging. It then
 * vibrates, routes audio and requests focus, and only after that builds, prepares and starts a
 * fresh MediaPlayer. stopRinging undoes playback, vibration and focus in that order, but leaves
 * the mode and route alone. The singleton's fields keep the live player, vibrator and focus
 * request between calls. They also keep the mode and speaker state saved before the first routing
 * change, which only restoreAudioRoute puts back and clears.
 */
package com.dalveren.inappcall.utils.ringtone

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.dalveren.android.log.impl.info
import com.dalveren.inappcall.utils.ringtone.data.Ringtone
import com.dalveren.inappcall.utils.ringtone.data.RingtoneRoute

@SuppressLint("NewApi")
internal object RingtoneManager : OnAudioFocusChangeListener,
    MediaPlayer.OnCompletionListener {
    private const val TAG = "InAppCall[RingtoneManager]"

    private var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null
    /**
     * Set only on API 26 and above, so that abandonAudioFocus can release that same request; below
     * that, focus is tied to this listener instead.
     */
    private var focusRequest: AudioFocusRequest? = null
    // The audio mode and speaker state from before the call's first ringtone, put back once the
    // call has ended.
    private var previousAudioMode: Int? = null
    /**
     * Null means nothing is saved; it is written and cleared together with previousAudioMode.
     */
    private var previousSpeakerphoneOn: Boolean? = null

    fun startRinging(context: Context, ringtone: Ringtone) {
        try {
            // Releasing first means a repeated call never leaves the old player, vibration or
            // focus behind.
            stopRinging()
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // Without an AudioManager the method returns at once, so nothing plays or vibrates.
            val am = audioManager ?: return
            val ringerMode = am.ringerMode

            // 静音/振动模式只震动，不响铃
            val shouldRing = ringerMode != AudioManager.RINGER_MODE_SILENT &&
                    ringerMode != AudioManager.RINGER_MODE_VIBRATE
            // In silent and vibrate modes the audio mode, route and focus stay untouched.
            if (!shouldRing) {
                vibrate(context, ringtone)
                return
            }

            // vibrate does nothing for an empty pattern, so the ringback tones go straight to
            // routing and playback.
            vibrate(context, ringtone)
            //  设置音频路由
            setAudioRoute(audioRoute = ringtone.audioRoute)
            // 申请音频焦点
            requestAudioFocus(am, ringtone = ringtone)
            // 构建 MediaPlayer
            mediaPlayer = MediaPlayer().also {
                // 设置音频流类型/音频属性
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    it.setAudioStreamType(ringtone.audioStreamType)
                } else {
                    it.setAudioAttributes(ringtone.audioAttributes)
                }
                // 设置音频资源
                setAudioSource(context, it, ringtone)
                // 播放结束监听器
                it.setOnCompletionListener(this)
                // 循环播放标志
                it.isLooping = ringtone.isLooping
                // 准备 + 启动
                it.prepare()
                it.start()
            }
        } catch (e: Throwable) {
            info(TAG) { "startRinging() >>> failed, $e" }
            // Releases whatever was set up before the failure; the audio mode set by setAudioRoute
            // stays until restoreAudioRoute.
            stopRinging()
        }
    }

    /**
     * Every step is skipped when its field is null, so it can run when nothing is playing.
     */
    fun stopRinging() {
        try {
            // 0. 停止音频播放
            mediaPlayer?.let { player ->
                runCatching { player.stop() }
                player.release()
            }
            mediaPlayer = null

            // 1. 停止震动
            vibrator?.cancel()

            // 2. 释放音频焦点
            audioManager?.let { am -> abandonAudioFocus(am) }
        } catch (_: Throwable) {
        }
    }

    /**
     * On API 31 and above it routes through a chosen communication device; below that it uses the
     * speakerphone flag.
     */
    private fun setAudioRoute(
        audioRoute: RingtoneRoute,
    ) {
        audioManager?.let { am ->
            if (previousAudioMode == null) {
                previousAudioMode = am.mode
                previousSpeakerphoneOn = am.isSpeakerphoneOn
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                am.mode = AudioManager.MODE_IN_COMMUNICATION
                val communicationDeviceType = when (audioRoute) {
                    RingtoneRoute.SPEAKER -> AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    RingtoneRoute.EARPIECE -> AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                }
                // Searches only the devices the system offers right now; when none matches,
                // clearCommunicationDevice hands routing back to the system default.
                val device = am.availableCommunicationDevices.find {
                    it.type == communicationDeviceType
                }
                var isSuccess = false
                if (device != null) {
                    am.setCommunicationDevice(device)
                    isSuccess = true
                }
                if (isSuccess.not()) {
                    am.clearCommunicationDevice()
                }
                return
            } else {
                am.mode = AudioManager.MODE_IN_CALL
                when (audioRoute) {
                    RingtoneRoute.SPEAKER -> am.isSpeakerphoneOn = true
                    RingtoneRoute.EARPIECE -> am.isSpeakerphoneOn = false
                }
                return
            }
        }
    }

    /**
     * Puts back the audio mode and route from before the call's first ringtone. The call service
     * calls it when the call is released, since a connected call keeps the ringtone's mode.
     */
    fun restoreAudioRoute() {
        // Returns early when nothing was saved, so a second call, or one made before any tone was
        // routed, does nothing.
        val am = audioManager ?: return
        val mode = previousAudioMode ?: return
        // Clearing the saved mode lets the next call's first tone save fresh state.
        previousAudioMode = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above the speaker flag was never changed, so clearing the
            // communication device undoes the route.
            am.clearCommunicationDevice()
        } else {
            previousSpeakerphoneOn?.let { am.isSpeakerphoneOn = it }
        }
        previousSpeakerphoneOn = null
        am.mode = mode
    }

    private fun setAudioSource(context: Context, mp: MediaPlayer, ringtone: Ringtone) {
        val uri = when {
            ringtone.audioURI != null -> ringtone.audioURI
            ringtone.audioId != null -> Uri.parse("android.resource://${context.packageName}/${ringtone.audioId}")
            else -> null
        }
        if (uri != null) mp.setDataSource(context, uri)
    }

    private fun vibrate(context: Context, ringtone: Ringtone) {
        if (ringtone.vibrationPattern.isEmpty()) return
        val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.applicationContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            // Index 0 restarts the pattern from its first entry until cancelled, while -1 plays it
            // once.
            val repeatIndex = if (ringtone.isLooping) 0 else -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Pattern entries alternate off and on durations in milliseconds, starting with a
                // wait.
                val vibrationEffect = VibrationEffect.createWaveform(
                    ringtone.vibrationPattern,
                    repeatIndex
                )
                vibrator.vibrate(vibrationEffect)
            } else {
                vibrator.vibrate(ringtone.vibrationPattern, repeatIndex)
            }
        }
        this.vibrator = vibrator
    }

    /**
     * Long or looping tones take full focus, and the rest take transient focus that lets other
     * audio duck. For example, the looping ConnectingRingtone gets AUDIOFOCUS_GAIN, while
     * EndingCallRingtone, neither long nor looping, gets AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
     */
    private fun requestAudioFocus(
        am: AudioManager,
        ringtone: Ringtone
    ) {
        // Releases any earlier request before a new one replaces it in focusRequest.
        focusRequest?.let { audioManager?.let { am -> abandonAudioFocus(am) } }
        val audioFocusGain =
            if (ringtone.isLongRingtone || ringtone.isLooping) AudioManager.AUDIOFOCUS_GAIN
            else AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            @Suppress("DEPRECATION")
            am.requestAudioFocus(
                /* l = */ this,
                /* streamType = */ ringtone.audioStreamType,
                /* durationHint = */ audioFocusGain
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(audioFocusGain).run {
                setAudioAttributes(ringtone.audioAttributes)
                // Without delayed gain, the system grants or refuses focus at once.
                setAcceptsDelayedFocusGain(false)
                build()
            }.also {
                am.requestAudioFocus(it)
            }
        }
    }

    /**
     * Mirrors the request path: on API 25 and below it releases by listener, and on API 26 and
     * above by the stored request, if one exists.
     */
    private fun abandonAudioFocus(am: AudioManager) {
        when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 -> @Suppress("DEPRECATION") am.abandonAudioFocus(
                this
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val request = focusRequest ?: return
                am.abandonAudioFocusRequest(request)
            }
        }
    }

    /**
     * Focus changes are ignored, so the tone keeps playing when other audio takes focus.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // 不处理焦点变化
    }

    /**
     * Tears down the player, vibration and focus once a one-shot tone ends; the audio mode is
     * kept.
     */
    override fun onCompletion(mp: MediaPlayer) {
        stopRinging()
    }
}
