package firebase

import com.google.gson.annotations.SerializedName

/**
 * The screen name that the JS side asks Firebase to log as the current screen.
 */
class FirebaseSetScreenNameRequest(
    @SerializedName("name") val name: String?
)
