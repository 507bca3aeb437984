/*
 * Gson model for splash screen images and an action URL. Each image can be named by an MMS image
 * id or by a plain URL. Each getter passes the id to fastGetMMSUrlOrElse, which
 * with(MMSServiceImpl) brings into scope. Its lambda supplies the plain URL as the fallback.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata

import com.pellavio.core.mms.MMSServiceImpl
import com.google.gson.annotations.SerializedName

class SplashDTO {
    @SerializedName("img_foreground")
    var foregroundUrl: String? = null

    @SerializedName("img_background")
    var backgroundUrl: String? = null

    @SerializedName("img_footer")
    var footerUrl: String? = null

    @SerializedName("foreground_mms_img_id")
    var foregroundMMSId: String? = null

    @SerializedName("background_mms_img_id")
    var backgroundMMSId: String? = null

    @SerializedName("footer_mms_img_id")
    var footerMMSId: String? = null

    @SerializedName("action_url")
    var actionUrl: String? = null

    fun getBackgroundImageUrl(): String {
        // The fallback lambda turns a null backgroundUrl into an empty string, so callers never
        // receive null.
        return with(MMSServiceImpl) { backgroundMMSId.fastGetMMSUrlOrElse {
            backgroundUrl.orEmpty()
        } }
    }

    fun getFooterImageUrl(): String {
        return with(MMSServiceImpl) { footerMMSId.fastGetMMSUrlOrElse {
            footerUrl.orEmpty()
        } }
    }

    fun getForegroundImageUrl(): String {
        return with(MMSServiceImpl) { foregroundMMSId.fastGetMMSUrlOrElse {
            foregroundUrl.orEmpty()
        } }
    }
}
