package twitter

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

/**
 * Shares through the Twitter app by passing its Android package name to the common share flow.
 */
class TwitterShare(fileDownloadConfig: FileDownloadConfig) : CommonAppShare("com.twitter.android", fileDownloadConfig)
