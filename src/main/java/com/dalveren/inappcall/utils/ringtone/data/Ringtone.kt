/*
 * Declares the settings each call tone gives RingtoneManager; being sealed, its implementations
 * must sit in this package and module.
 */
package com.dalveren.inappcall.utils.ringtone.data

import android.media.AudioAttributes
import android.net.Uri

internal sealed interface Ringtone {
    /**
     * Its only effect is choosing full over transient audio focus.
     */
    val isLongRingtone: Boolean

    /**
     * Takes precedence over audioId when both are set.
     */
    val audioURI: Uri?

    val audioAttributes: AudioAttributes

    /**
     * Used for playback on API 26 and below and for focus on API 25 and below.
     */
    val audioStreamType: Int

    val audioId: Int?

    val vibrationPattern: LongArray

    val audioRoute: RingtoneRoute

    // 循环
    val isLooping: Boolean
}
