/*
 * Contract for fetching network information and handing the result, which may be null, to a
 * ResultListener callback.
 */
package networkinfo

import android.content.Context

import api.model.BaseResponse2

interface NetworkInfoFetcher {
    fun fetch(context: Context, listener: ResultListener)

    interface ResultListener {
        fun onResult(result: BaseResponse2?)
    }
}
