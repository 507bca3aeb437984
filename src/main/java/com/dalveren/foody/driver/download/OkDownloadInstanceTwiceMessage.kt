/*
 * Function object returning a fixed message about setting the OkDownload instance twice.
 */
package com.dalveren.foody.driver.download

private object OkDownloadInstanceTwiceMessage : () -> String {
    override fun invoke() = "can not set OkDownload instance twice!"
}
