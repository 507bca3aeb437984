/*
 * Share target bound to package org.telegram.messenger; behavior comes from CommonAppShare.
 */
package share.telegram

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

class TelegramShare(fileDownloadConfig: FileDownloadConfig) : CommonAppShare("org.telegram.messenger", fileDownloadConfig)
