/*
 * Converts RequestType values to and from their enum names for storage.
 */
package app.converter

import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.RequestType

class RequestTypeConverter {
    fun parseRequestType(value: String): RequestType {
        // Exact-name match; any unknown or empty string falls back to GET.
        return when (value) {
            RequestType.POST.name -> RequestType.POST
            RequestType.WS.name -> RequestType.WS
            else -> RequestType.GET
        }
    }

    fun toName(requestType: RequestType): String {
        return requestType.name
    }
}
