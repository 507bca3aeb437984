/*
 * Chooses where a tone is heard: the built-in speaker or the earpiece.
 */
package com.dalveren.inappcall.utils.ringtone.data

enum class RingtoneRoute {
    SPEAKER,
    EARPIECE
}
