/*
 * Binds the common app-share behaviour to the Instagram package, with the given download settings.
 */
package com.dalveren.sharing.instagram

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

class InstagramCommonShare(fileDownloadConfig: FileDownloadConfig): CommonAppShare("com.instagram.android", fileDownloadConfig)
