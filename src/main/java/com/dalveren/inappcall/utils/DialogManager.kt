/*
 * Shows the fallback and error dialogs of an in-app voice call and, once a phone number is chosen,
 * hands it to the system dialer. Each public show method launches a coroutine on callScope with a
 * main-thread dispatcher, builds a CustomizeDialog or ActionSheetDialog from the
 * CallAlternativeData it is given, and reports impression and click events through
 * EventReporter.tracker when a tracker is set. Every number the user can pick goes through
 * makeRealCall, which drops empty strings and passes the rest to toDialerPage to build an
 * ACTION_DIAL intent. The object keeps no state of its own besides TAG, so each call needs the
 * Activity that will host the dialog.
 */
package com.dalveren.inappcall.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.InAppCallGlobal
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.model.CallAlternativeData
import core.AppContextHolder
import kotlinx.coroutines.launch
import app.call.res.LayoutIds
import app.call.res.StringIds
import app.call.res.ViewIds

/**
 * A singleton, so nothing here is kept per call; each show method receives the Activity and the
 * numbers it needs as arguments.
 */
object DialogManager : CallModule {

    private const val TAG = "InAppCall[DialogManager]"

    private fun makeRealCall(number: String, dialogType: String? = null) {
        // isEmpty does not trim, so a string of only spaces is not stopped here and still reaches
        // toDialerPage.
        if (number.isEmpty()) {
            return
        }

        toDialerPage(number)
    }

    /**
     * Adds one item for each non-blank number, customer before receiver, so the sheet has one or
     * two rows; callers reach it only when hasTwoPhoneNumbers() is true.
     */
    private fun showPhoneSelectBottomSheetDialog(
        activity: Activity,
        phoneNumbers: CallAlternativeData,
    ) {
        LogManager.warn(TAG) {
            "showPhoneSelectBottomSheetDialog() >>> $phoneNumbers"
        }

        ActionSheetDialog.Builder().apply {
            // The number string is the first argument and the localized label the second; the
            // click handler below dials from the item's title.
            if (phoneNumbers.receiverPhoneNumber.isNotBlank()) {
                addItem(
                    ActionSheetItem(
                        phoneNumbers.receiverPhoneNumber,
                        activity.getString(StringIds.call_to_receiver)
                    )
                )
            }
            if (phoneNumbers.phoneCallNumber.isNotBlank()) {
                addItem(
                    ActionSheetItem(
                        phoneNumbers.phoneCallNumber,
                        activity.getString(StringIds.call_to_customer)
                    )
                )
            }
        }.cancelable(false).cancelStr(activity.getString(StringIds.cancel))
            .build(activity).apply {
                // The listener is attached after build() and before show(), so it is in place
                // before the user can tap a row; cancel does nothing beyond what the sheet itself
                // does.
                listener = (object : ActionSheetDialog.ActionSheetClickedListener {
                    override fun onCanceled() {

                    }

                    override fun onItemClicked(actionSheetItem: ActionSheetItem) {
                        // Dials whatever the clicked item carries as its title.
                        makeRealCall(actionSheetItem.title)
                    }

                })
            }.show()
    }

    /**
     * Normalizes the number and opens the dialer with it prefilled; nothing is dialed until the
     * user confirms in the dialer.
     */
    private fun toDialerPage(number: String) {
        // Numbers without a leading "0" or "+" get an international "+" prefix
        val checkedNumber = if (!number.startsWith("0") && !number.startsWith("+")) {
            "+$number"
        } else {
            number
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed, unlike ACTION_CALL.
        val intent = Intent(Intent.ACTION_DIAL)
        // Starting an activity from a context that is not an Activity requires this flag, and the
        // start below uses AppContextHolder's context, not a passed Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("tel:$checkedNumber")

        // Any failure, for example no app able to handle a tel: URI, is caught and shown as a
        // short toast instead of crashing.
        try {
            AppContextHolder.getContext().startActivity(intent)
        } catch (error: Throwable) {
            Toast.makeText(AppContextHolder.getContext(), StringIds.server_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses between three outcomes: no numbers gives a toast, two numbers give the selection
     * sheet, and one number is dialed at once without showing any dialog.
     */
    fun showDefaultFailedDialog(
        activity: Activity,
        phoneNumbers: CallAlternativeData,
    ) {
        LogManager.warn(TAG) {
            "showDefaultFailedDialog() >>> $phoneNumbers"
        }
        // Main.immediate runs the block right away when the caller is already on the main thread,
        // otherwise it posts it there.
        callScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
            // With no numbers the user still gets feedback through the voice_not_available toast;
            // showFailedTooManyTimesDialog returns silently in the same case.
            if (phoneNumbers.isEmpty()) {
                LogManager.warn(TAG) { "showDefaultFailedDialog(), numbers is null, ignore" }
                Toast.makeText(AppContextHolder.getContext(), StringIds.voice_not_available, Toast.LENGTH_SHORT).show()
                return@launch
            }

            if (phoneNumbers.hasTwoPhoneNumbers()) {
                showPhoneSelectBottomSheetDialog(activity, phoneNumbers)
                return@launch
            }

            // Prefers phoneCallNumber and falls back to receiverPhoneNumber when it is blank; e.g.
            // phoneCallNumber "" and receiver "0812" dials "0812".
            val phoneNumber = phoneNumbers.phoneCallNumber.ifBlank {
                phoneNumbers.receiverPhoneNumber
            }
            makeRealCall(phoneNumber)
        }
    }

    /**
     * Tells the user the connection is poor and, when the config allows fallback and numbers
     * exist, offers one or two buttons that switch to a normal phone call.
     */
    fun showPoorNetworkDialog(
        activity: Activity,
        phoneNumbers: CallAlternativeData,
    ) {
        LogManager.warn(TAG) {
            "showPoorNetworkDialog() >>> $phoneNumbers"
        }
        callScope.launch(AppDispatchers.main()) {
            // Read once when the coroutine runs, so a config change after that does not affect the
            // dialog already being built.
            val useFallback = InAppCallGlobal.inAppCallConfig.enableNetworkErrorFallback
            // The layout has three button slots: item_3 is always Close, while item_1 and item_2
            // hold the call options or are hidden.
            CustomizeDialog(activity, LayoutIds.dialog_call_failed)
                .setText(
                    ViewIds.tv_title,
                    StringIds.dialog_poor_connection
                )
                .setText(ViewIds.item_3, StringIds.close)
                .setOnClickListener(ViewIds.item_3) {
                    EventReporter.tracker?.report(
                        pageType = "foody_voice_call_page",
                        pageSection = "poor_network_prompt",
                        operation = "click",
                        target = "close",
                    )
                }
                .apply {
                    // Fallback disabled or no numbers leaves only the Close button.
                    if (!useFallback || phoneNumbers.isEmpty()) {
                        this.setVisibility(ViewIds.item_1, View.GONE)
                        this.setVisibility(ViewIds.item_2, View.GONE)
                    } else {
                        // Both numbers present: item_1 dials the customer and item_2 the receiver,
                        // each click reporting its own button_type.
                        if (phoneNumbers.phoneCallNumber.isNotBlank() && phoneNumbers.receiverPhoneNumber.isNotBlank()) {
                            this.setText(
                                ViewIds.item_1,
                                StringIds.call_to_customer
                            )
                            this.setText(
                                ViewIds.item_2,
                                StringIds.call_to_receiver
                            )

                            this.setOnClickListener(ViewIds.item_1) {
                                makeRealCall(phoneNumbers.phoneCallNumber)
                                EventReporter.tracker?.report(
                                    pageType = "foody_voice_call_page",
                                    pageSection = "poor_network_prompt",
                                    operation = "click",
                                    target = "call_option",
                                    parameters = JsonObject().apply {
                                        addProperty("button_type", "Call to Customer")
                                    }
                                )
                            }
                            this.setOnClickListener(ViewIds.item_2) {
                                makeRealCall(phoneNumbers.receiverPhoneNumber)
                                EventReporter.tracker?.report(
                                    pageType = "foody_voice_call_page",
                                    pageSection = "poor_network_prompt",
                                    operation = "click",
                                    target = "call_option",
                                    parameters = JsonObject().apply {
                                        addProperty("button_type", "Call to Receiver")
                                    }
                                )
                            }
                            // Both slots are set VISIBLE explicitly rather than relying on the
                            // layout's default state.
                            this.setVisibility(ViewIds.item_1, View.VISIBLE)
                            this.setVisibility(ViewIds.item_2, View.VISIBLE)
                        } else {
                            // Exactly one number is usable, so item_1 is labelled as a plain phone
                            // call and dials whichever number is non-blank.
                            this.setText(
                                ViewIds.item_1,
                                StringIds.phone_call
                            )
                            this.setOnClickListener(ViewIds.item_1) {
                                makeRealCall(
                                    phoneNumbers.phoneCallNumber.ifBlank { phoneNumbers.receiverPhoneNumber }
                                )
                                EventReporter.tracker?.report(
                                    pageType = "foody_voice_call_page",
                                    pageSection = "poor_network_prompt",
                                    operation = "click",
                                    target = "call_option",
                                    parameters = JsonObject().apply {
                                        addProperty("button_type", "Phone Call")
                                    }
                                )
                            }
                            // Only item_2 is hidden here; item_1 keeps the visibility it has in
                            // the layout.
                            this.setVisibility(ViewIds.item_2, View.GONE)
                        }
                    }
                }.show()
            // The impression is reported right after show(), whichever buttons ended up visible.
            EventReporter.tracker?.report(
                pageType = "foody_voice_call_page",
                pageSection = "poor_network_prompt",
                operation = "impression",
            )
        }
    }

    /**
     * Shown after repeated failed call attempts; it always offers at least one phone-call option,
     * and closing it in any way finishes the call Activity.
     */
    fun showFailedTooManyTimesDialog(
        activity: Activity,
        phoneNumbers: CallAlternativeData,
    ) {
        callScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
            LogManager.warn(TAG) {
                "showFailedTooManyTimesDialog() >>> $phoneNumbers"
            }

            // No numbers means no dialog, no toast and no impression event, only a log line.
            if (phoneNumbers.isEmpty()) {
                LogManager.warn(TAG) { "showFailedTooManyTimesDialog(), numbers is null, ignore" }
                return@launch
            }

            CustomizeDialog(activity, LayoutIds.dialog_call_failed)
                .setText(
                    ViewIds.tv_title,
                    StringIds.too_many_failed_call_title
                )
                .setText(ViewIds.item_3, StringIds.close)
                .setOnClickListener(ViewIds.item_3) {
                    EventReporter.tracker?.report(
                        pageType = "foody_voice_call_page",
                        pageSection = "not_answer_prompt",
                        operation = "click",
                        target = "close",
                    )
                }
                .apply {
                    // Uses hasTwoPhoneNumbers() to decide the two-button layout, where
                    // showPoorNetworkDialog checks both numbers itself.
                    if (phoneNumbers.hasTwoPhoneNumbers()) {
                        this.setVisibility(ViewIds.item_1, View.VISIBLE)
                        this.setVisibility(ViewIds.item_2, View.VISIBLE)

                        this.setText(
                            ViewIds.item_1,
                            StringIds.call_to_customer
                        )
                        this.setText(
                            ViewIds.item_2,
                            StringIds.call_to_receiver
                        )

                        this.setOnClickListener(ViewIds.item_1) {
                            makeRealCall(phoneNumbers.phoneCallNumber)
                            EventReporter.tracker?.report(
                                pageType = "foody_voice_call_page",
                                pageSection = "not_answer_prompt",
                                operation = "click",
                                target = "call_option",
                                parameters = JsonObject().apply {
                                    addProperty("button_type", "Call to Customer")
                                }
                            )
                        }
                        this.setOnClickListener(ViewIds.item_2) {
                            makeRealCall(phoneNumbers.receiverPhoneNumber)
                            EventReporter.tracker?.report(
                                pageType = "foody_voice_call_page",
                                pageSection = "not_answer_prompt",
                                operation = "click",
                                target = "call_option",
                                parameters = JsonObject().apply {
                                    addProperty("button_type", "Call to Receiver")
                                }
                            )
                        }
                    } else {
                        // item_1 is made VISIBLE explicitly here too; it dials phoneCallNumber, or
                        // receiverPhoneNumber when that is blank.
                        this.setVisibility(ViewIds.item_1, View.VISIBLE)
                        this.setText(
                            ViewIds.item_1,
                            StringIds.phone_call
                        )
                        this.setOnClickListener(ViewIds.item_1) {
                            makeRealCall(
                                phoneNumbers.phoneCallNumber.ifBlank { phoneNumbers.receiverPhoneNumber }
                            )
                            EventReporter.tracker?.report(
                                pageType = "foody_voice_call_page",
                                pageSection = "not_answer_prompt",
                                operation = "click",
                                target = "call_option",
                                parameters = JsonObject().apply {
                                    addProperty("button_type", "Phone Call")
                                }
                            )
                        }
                        this.setVisibility(ViewIds.item_2, View.GONE)
                    }
                    // Touching outside does not close the dialog, so it can only be dismissed
                    // through its own controls or the dialog's normal cancel handling.
                    this.setCanceledOnTouchOutside(false)
                    // Any dismissal, whether from Close or from a call option, finishes the
                    // Activity, so the call screen does not stay open behind the dialer.
                    this.setOnDismissListener {
                        activity.finish()
                    }
                }
                .show()
            EventReporter.tracker?.report(
                pageType = "foody_voice_call_page",
                pageSection = "not_answer_prompt",
                operation = "impression",
            )
        }
    }

    /**
     * Shows a one-button no-network notice with no call fallback; clicking OK reports a close
     * event.
     */
    fun showNoConnectingDialog(activity: Activity) {
        callScope.launch(AppDispatchers.main()) {
            CustomizeDialog(activity, LayoutIds.dialog_no_network)
                .setText(
                    ViewIds.tv_title,
                    StringIds.dialog_no_network_title
                )
                .setText(ViewIds.tv_content, StringIds.dialog_no_network)
                .setText(ViewIds.tv_confirm, StringIds.ok)
                .setOnClickListener(ViewIds.tv_confirm) {
                    // Uses the same pageType and pageSection as showPoorNetworkDialog, so
                    // analytics events from the two dialogs share that section.
                    EventReporter.tracker?.report(
                        pageType = "foody_voice_call_page",
                        pageSection = "poor_network_prompt",
                        operation = "click",
                        target = "close",
                    )
                }.show()
            // Reported after show(), in the same order as in the other dialogs.
            EventReporter.tracker?.report(
                pageType = "foody_voice_call_page",
                pageSection = "poor_network_prompt",
                operation = "impression",
            )
        }
    }

}
