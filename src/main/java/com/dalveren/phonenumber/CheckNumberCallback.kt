package com.dalveren.phonenumber

/**
 * A single call may be answered right away on the calling thread or later from the network
 * callback.
 */
interface CheckNumberCallback {
    /**
     * Get the number is match allow list or not.
     */
    fun onCheckNumberData(data: CheckNumberValidData)
}
