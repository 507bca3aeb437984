/*
 * Carries the EndCause, possibly null, with which a download ended.
 */
package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.core.cause.EndCause

data class DownloadResult(val cause: EndCause?)
