/*
 * Keeps BaseKickoutProcessor's logout behaviour unchanged, registered under priority 1244.
 */
package foody.vn.deliverynow.noti.business.noti

import android.annotation.SuppressLint

@SuppressLint("SourceFileStructure")
class UnknownKickoutProcessor : BaseKickoutProcessor() {

    override val priority: Int = 1244
}
