package app.login2

import qm.SerializedName

data class LoginResponse(
    @SerializedName("error")
    private val error: Int
)
