package com.dalveren.phonenumber

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneWhitelistManager(
    private val api: PhoneValidationApi
) {
    // Data related
    private val allowedPrefixes = ArrayList<String>()
    /**
     * Zero makes the cache count as expired until the first valid response arrives.
     */
    private var lastFetchTime: Long = 0
    
    // Retrofit related
    private var isRequesting = false
    /**
     * Copy-on-write lets the list be iterated while a listener that is called back starts a new
     * fetch and adds itself.
     */
    private var listeners = CopyOnWriteArrayList<CheckNumberCallback>()
    
    companion object {
        // A minute, after which checkPhoneNumber and queryWhitelist request the list again.
        private const val CACHE_DURATION_MS = 60000L // 60 seconds
    }
    
    fun fetchWhitelist(listener: CheckNumberCallback?) {
        listener?.let {
            listeners.add(it)
        }

        // Only one request runs at a time, and a listener that arrives meanwhile is answered when
        // that request ends.
        if (isRequesting) return
        isRequesting = true

        api.getPhoneValidationList().enqueue(object : Callback<PhoneValidationResponse> {
            override fun onResponse(
                call: Call<PhoneValidationResponse>,
                response: Response<PhoneValidationResponse>,
            ) {
                // A failed or invalid response keeps the old prefixes and the old fetch time, so
                // the next check fetches again.
                val isValidResponse = response.body()?.isValid == true
                if (isValidResponse) {
                    allowedPrefixes.clear()
                    allowedPrefixes.addAll(
                        response.body()?.data?.allowedPrefixes ?: emptyList()
                    )
                    lastFetchTime = System.currentTimeMillis()
                }
                
                // Listeners get RESPONSE whether or not the list changed.
                // The listeners are taken and the flag reset before notifying, so a listener that
                // fetches during notification starts a new request.
                val pending = ArrayList(listeners)
                listeners.clear()
                isRequesting = false
                pending.forEach { listener ->
                    listener.onCheckNumberData(
                        CheckNumberValidData(CheckNumberValidData.Result.RESPONSE)
                    )
                }
            }

            override fun onFailure(call: Call<PhoneValidationResponse>, t: Throwable) {
                val pending = ArrayList(listeners)
                listeners.clear()
                isRequesting = false
                pending.forEach { listener ->
                    listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.RESPONSE))
                }
            }
        })
    }
    
    /**
     * Check phone number against allowed prefixes
     * @param phoneNumber The phone number to check (should be in format country_code + national_number)
     * @param isRequestAPI Whether to make API requests when no match is found
     * @param listener Optional callback for async operations
     * @return true if the phone number starts with any of the allowed prefixes
     */
    fun checkPhoneNumber(
        phoneNumber: String,
        isRequestAPI: Boolean,
        listener: CheckNumberCallback?
    ): Boolean {
        if (matchesAllowedPrefix(phoneNumber)) {
            if (isRequestAPI && listener != null) {
                listener.onCheckNumberData(
                    CheckNumberValidData(CheckNumberValidData.Result.VALID)
                )
            }
            return true
        }
        
        if (isRequestAPI) {
            // A fresh cache means the list was just checked, so INVALID is reported without a new
            // request.
            if (isCacheExpired()) {
                fetchWhitelist(listener)
            } else if (listener != null) {
                listener.onCheckNumberData(
                    CheckNumberValidData(CheckNumberValidData.Result.INVALID)
                )
            }
        }
        
        return false
    }
    
    /**
     * Check if the phone number matches any allowed prefix
     * @param phoneNumber The phone number to check
     * @return true if the phone number starts with any allowed prefix
     */
    private fun matchesAllowedPrefix(phoneNumber: String): Boolean {
        // An empty prefix would match every number.
        return allowedPrefixes.any { 
            phoneNumber.startsWith(it, ignoreCase = false) 
        }
    }
    
    /**
     * Fetch the allow list unless it is already loaded and still fresh,
     * in which case RESPONSE is reported right away.
     */
    fun queryWhitelist(listener: CheckNumberCallback) {
        // An empty list is fetched even while the cache is fresh, since a successful response may
        // have held no prefixes.
        if (allowedPrefixes.isEmpty() || isCacheExpired()) {
            fetchWhitelist(listener)
        } else {
            listener.onCheckNumberData(CheckNumberValidData(CheckNumberValidData.Result.RESPONSE))
        }
    }
    
    /**
     * Check if cache is expired
     */
    private fun isCacheExpired(): Boolean {
        return System.currentTimeMillis() - lastFetchTime > CACHE_DURATION_MS
    }
}
