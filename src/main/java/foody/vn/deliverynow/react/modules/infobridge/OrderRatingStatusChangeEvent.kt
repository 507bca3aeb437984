/*
 * A bus event whose payload can only be null, since Void? admits no other value.
 */
package foody.vn.deliverynow.react.modules.infobridge

import event.bus.FoodyEvent as BusEvent

class OrderRatingStatusChangeEvent(any: Void?) :
    BusEvent<Any>(any)
