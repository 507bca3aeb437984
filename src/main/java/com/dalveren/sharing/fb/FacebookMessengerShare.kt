/*
 * Shares through the app with package name com.facebook.orca, passing the file download config on
 * to CommonAppShare.
 */
package com.dalveren.sharing.fb

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

class FacebookMessengerShare(fileDownloadConfig: FileDownloadConfig) : CommonAppShare("com.facebook.orca", fileDownloadConfig)
