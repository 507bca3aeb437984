package rootevent

import com.pellavio.react.modules.dnnavigator.MasterRootNavigateParam as MasterRootParams
import event.bus.FoodyEvent

/** Carries the master root (home service) parameters a navigation asked the home tab to open. */
class MasterRootParamsEvent(params: MasterRootParams?) : FoodyEvent<MasterRootParams>(params)
