/*
 * Generic FoodyEvent subclass that adds nothing and passes its data straight to the parent
 * constructor.
 */
package app.navigator

import event.bus.FoodyEvent

class DataHolder2<T>(nullableData: T) : FoodyEvent<T>(nullableData)
