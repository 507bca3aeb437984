/*
 * Takes incoming-call pushes along with their source, online or offline, and missed-call pushes.
 */
package com.dalveren.inappcall

import com.dalveren.inappcall.model.pn.IncomingVoiceCallPN
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN

interface IPushHandler {
    fun onReceivedIncomingCall(pushEntity: IncomingVoiceCallPN, pushSource: PushSource)
    fun onReceiveMissedCall(pushEntity: MissedVoiceCallPN)
}
