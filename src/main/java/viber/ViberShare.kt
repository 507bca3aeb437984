package viber

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

/**
 * Shares through the Viber app by passing its Android package name to the common share flow.
 */
class ViberShare(fileDownloadConfig: FileDownloadConfig) : CommonAppShare("com.viber.voip", fileDownloadConfig)
