package com.dalveren.toc.acc.api

import android.app.Activity
import android.content.Context
import com.dalveren.toc.acc.model.AccParam

/**
 * Account SDK public APIs.
 */
interface IMain : IEventFromSdk {
    /**
     * Initializes the SDK.
     *
     * @param context Application context
     * @param param configuration for SDK
     */
    fun init(context: Context, param: AccParam)

    /**
     * Re-configure the locale for SDK.
     */
    fun updateLocale(locale: String)

    /**
     * Opens the login flow.
     */
    fun startLogin(context: Context, params: AccParam? = null)

    /**
     * Opens the profile editing page.
     */
    fun openEditProfilePage(context: Context, params: AccParam? = null)

    /**
     * Opens a page for changing self phone number.
     */
    fun changePhoneNum(activity: Activity)

    /**
     * Called to end the login flow.
     */
    fun finishLogin()

    /**
     * Logs out the user.
     */
    fun logout(listener: ICompletionListener<Unit>? = null)

    /**
     * Returns the device identifier.
     */
    fun getDeviceId(): String

    /**
     * Opens [url].
     */
    fun openUrl(activity: Activity, url: String, param: AccParam)

    /**
     * Reports the client info.
     */
    fun reportClientInfo(listener: ICompletionListener<String>? = null)
}
