package pool

import monitor.image.ImageInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The image monitor's pending records, one per url, from request start until they are reported.
 */
class ImageMonitorPool : ConcurrentHashMap<String, ImageInfo>()
