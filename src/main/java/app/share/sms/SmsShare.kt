/*
 * Shares SmsData by sending its text as an SMS. isValid returns false for empty text, and doShare
 * reports success once SharingHelper.sendSms returns.
 */
package app.share.sms

import android.app.Activity
import com.dalveren.sharing.Share
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.ShareResult
import com.dalveren.sharing.sms.SmsData

class SmsShare : Share<SmsData>() {

    override fun getDataClass(): Class<SmsData> = SmsData::class.java

    override fun isValid(data: SmsData): Boolean {
        return data.text.isNotEmpty()
    }

    override suspend fun doShare(activity: Activity, data: SmsData): ShareResult {
        SharingHelper.sendSms(activity, data.text)
        return ShareResult.success()
    }

}
