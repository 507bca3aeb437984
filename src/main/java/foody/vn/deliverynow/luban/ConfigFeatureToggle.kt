package foody.vn.deliverynow.luban

import com.dalveren.luban.toggle.ApmToggles

/** The APM toggles the app uses until the global config brings its own. */
object ConfigFeatureToggle {
    fun defaultToggles(): ApmToggles = ApmToggles()
}
