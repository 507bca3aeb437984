package reactautotrack

import app.oomtest.api.OomMaker as AutoTrackConfig

/**
 * The auto-track config of a React page: its module name tags the page type and its props are the
 * page's parameters. React pages are tracked, so the opt-out flag is off.
 */
class ReactAutoTrackConfig(
    private val moduleName: String?,
    private val propsString: String?,
) : AutoTrackConfig {
    override fun tag(): String? = moduleName

    override fun paramString(): String? = propsString

    override val isEnabled: Boolean = false
}
