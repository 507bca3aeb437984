/*
 * Implements the image monitoring API as a no-op: it has no event listener, report discards each
 * record, and the observer just holds whatever is assigned.
 */
package monitor.image

import com.dalveren.luban.api.image.IImageCallback
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.common.observer.CallbackObserver

class ImageMonitor : ImageModuleApi {
    override var imageObserver: CallbackObserver<IImageCallback>? = null

    override val imageEventListener: ImageEventListener?
        get() {
            return null
        }

    override fun report(imageInfo: ImageInfo) {
        //Do Nothing
    }
}
