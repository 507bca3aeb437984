package d10

import apmconfig.ApmConfig
import com.dalveren.apm.base.utils.ProcessUtil

object ProcessNames {
    /** This process's name, as the app's manifest names it. */
    fun current(): String = ProcessUtil.getPackageProcessName(ApmConfig.context())
}
