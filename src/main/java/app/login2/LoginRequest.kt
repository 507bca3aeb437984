/*
 * Holds login screen options that Gson writes under the listed JSON keys. Every field defaults to
 * zero, null or false, so calling the constructor with no arguments turns every option off.
 */
package app.login2

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode and toString compare and print all nine fields.
 */
data class LoginRequest(
    @SerializedName("hidePopup")
    private var hidePopup: Int = 0,
    @SerializedName("redirectTab")
    private var redirectTab: Int = 0,
    @SerializedName("redirectPath")
    private var redirectPath: String? = null,
    @SerializedName("acquisitionSource")
    private var acquisitionSource: String? = null,
    @SerializedName("hideHelp")
    private var hideHelp: Boolean = false,
    @SerializedName("hideSignup")
    private var hideSignup: Boolean = false,
    @SerializedName("hideThirdParty")
    private var hideThirdParty: Boolean = false,
    @SerializedName("showMainSubAccount")
    private var showMainSubAccount: Boolean = false,
    @SerializedName("openSignupIfNewUser")
    private var openSignupIfNewUser: Boolean = false
)
