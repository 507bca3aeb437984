package firebase

import com.google.gson.annotations.SerializedName

/**
 * A Firebase event sent from the JS side: its name and its parameters as a JSON object string.
 */
class FirebaseTrackActionRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("values") val values: String?
)
