package whatsapp

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

/**
 * Shares through the WhatsApp app by passing its Android package name to the common share flow.
 */
class WhatsappShare(fileDownloadConfig: FileDownloadConfig) : CommonAppShare("com.whatsapp", fileDownloadConfig)
