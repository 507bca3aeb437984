/*
 * Gives the React bridge's contact picker the device's phone-number entries. getContacts launches
 * a coroutine on the IO dispatcher and resolves the promise with the result of getContactsImpl.
 * getContactsImpl queries the contacts provider's phone table and builds one ContactItem for each
 * row that has a number. Query and read failures turn into an empty list instead of rejecting the
 * promise.
 */
package com.pellavio.react.modules.contactpicker

import android.annotation.SuppressLint
import android.app.Activity
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import app.error2.ExceptionReporterHub
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.ui.contactpicker.ContactPickerHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.contactpicker.ContactItem
import com.dalveren.react.sdk.bridge.protocol.contactpicker.GetContactRequest
import com.dalveren.react.sdk.bridge.protocol.contactpicker.GetContactResponse
import core.AppContextHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DNContractPickerHelper : ContactPickerHelper() {

    /**
     * Every column read below is in the projection passed to the query, so each getColumnIndex
     * lookup names a requested column.
     */
    @SuppressLint("Range")
    private fun getContactsImpl(act: Activity): GetContactResponse {
        val resolver = act.contentResolver
        val columns = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        val contacts: MutableList<ContactItem> = ArrayList()
        try {
            // If the provider returns a null cursor, an empty response is returned at once.
            val cursor: Cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)
                    ?: return GetContactResponse(emptyList())
            // Stays null if reading the rows throws, so control falls through to the empty
            // response at the end.
            var response: GetContactResponse? = null
            try {
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                    val phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Rows with a null or empty number are skipped. A missing id or name becomes
                    // an empty string in the item.
                    if (TextUtils.isEmpty(phone)) continue
                    val item = ContactItem(id ?: "", name ?: "", phone ?: "", 0, 0, null)
                    contacts.add(item)
                }
                response = GetContactResponse(contacts)
            } catch (t: Throwable) {
                // debug-only message, built but not logged
                if (AppContextHolder.isDebug()) {
                    "block:${t.message}"
                }
                // A read error is reported as non-fatal, and any rows gathered before it are
                // dropped.
                ExceptionReporterHub.reportNonFatal(t, "safelyUse block fail")
            } finally {
                // The cursor is closed even after a read error, and any failure while closing is
                // ignored.
                try {
                    cursor.close()
                } catch (t: Throwable) {
                    // debug-only message, built but not logged
                    if (AppContextHolder.isDebug()) {
                        "close:${t.message}"
                    }
                }
            }
            if (response != null) return response
        } catch (e: Exception) {
            // Catches exceptions from the query itself, for example a SecurityException when
            // contacts permission is missing, and logs them.
            LogManager.error(TAG) { "exception $e" }
        }
        return GetContactResponse(emptyList())
    }

    override fun getContacts(activity: Activity, params: GetContactRequest, promise: PromiseResolver<DataResponse<GetContactResponse>>) {
        // Runs in GlobalScope on the IO dispatcher, so the work is not tied to the activity. The
        // promise resolves as a success, including when the list is empty.
        GlobalScope.launch(AppDispatchers.io()) {
            promise.resolve(DataResponse.success(getContactsImpl(act = activity)))
        }
    }

    companion object {
        private const val TAG = "DNContractPickerHelper"
    }
}
