package foody.vn.deliverynow.luban

import com.dalveren.luban.ccms.CcmsData

/** The APM monitors' settings the app uses until the global config brings its own. */
object ConfigCcms {
    fun defaultCcms(): CcmsData = CcmsData()
}
