/*
 * Declares a single-method listener that receives a ShareResult.
 */
package com.dalveren.sharing

import com.dalveren.sharing.model.ShareResult

interface ShareCallback {
    fun onShareResult(shareResult: ShareResult)
}
