/*
 * Stores the chosen font scale in shared preferences as the enum constant's name and maps it back
 * to a Scale. getFontScale parses that string and logs the error if parsing fails.
 */
package com.dalveren.android.base.roboto

import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.LogManager

internal object RobotoFontConfig {
    const val TAG = "RobotoFontConfig"

    fun getFontScale(): Scale {
        return try {
            Scale.valueOf(fontScaleSp)
        } catch (e: Exception) {
            LogManager.error(TAG) { e.message.toString() }
            // Stored value is not a valid scale name: reset it to NORMAL.
            Scale.NORMAL.apply {
                fontScaleSp = name
            }
        }
    }

    var fontScaleSp by StringSpDelegate(SP_NAME, KEY_FONT_SCALE, Scale.NORMAL.name)

    /**
     * Each value multiplies a text size; for example, SMALL turns 20px into 18px.
     */
    enum class Scale(val value: Float) {
        VERY_LARGE(1.2f),
        LARGE(1.1f),
        NORMAL(1.0f),
        SMALL(0.9f),
        VERY_SMALL(0.8f)
    }

    private const val SP_NAME = "font_scale_sp"
    private const val KEY_FONT_SCALE = "font_scale"
}
