package tabpage

import com.pellavio.common.model.DnMasterRootCategory
import event.bus.FoodyEvent

/** Posted when the home tab shows another master root category; the home tab's label and icon follow it. */
class MasterRootCategoryEvent(val category: DnMasterRootCategory?) : FoodyEvent<Any>(null)
