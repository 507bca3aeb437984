/*
 * Maps the app's stored language setting to a two-letter code for web content. Any value that
 * matches none of the four locales falls back to "en".
 */
package foody.vn.deliverynow.web.bridge

import com.pellavio.utils.FoodySettings

object NowLangCodeMapper {
    fun toLanguageCode(nowAppLangCode: String): String {
        return when (nowAppLangCode) {
            FoodySettings.localeVietnam.language -> "vi"
            FoodySettings.localeEnglish.language -> "en"
            FoodySettings.localeThailand.language -> "th"
            FoodySettings.localeIndonesia.language -> "id"
            else -> "en"
        }
    }

}
