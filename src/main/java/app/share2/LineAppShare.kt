/*
 * Configures CommonAppShare for the jp.naver.line.android package, using the given download
 * config.
 */
package app.share2

import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.common.CommonAppShare

class LineAppShare(fileDownloadConfig: FileDownloadConfig) :
    CommonAppShare("jp.naver.line.android", fileDownloadConfig)
