package startup

import com.dalveren.android.spear.SpearService
import registry.LifecycleRegistry

/** The startup monitor's service slot: the host's Application marks its attach and create phases. */
@SpearService
interface StartupApi {
    fun beginRegister(manager: LifecycleRegistry)
    fun onAppCreateBegin()
    fun onAppCreateEnd()
    fun onAttachBegin()
    fun onAttachEnd()
}
