package abtesting

/**
 * The login state the A/B test SDK sends as "login_state".
 */
enum class LoginStateCodes(val code: Int) {
    DEFAULT(0),
    LOGGED_IN(1),
    LOGGED_OUT(2);

    companion object {
        @JvmStatic
        fun loggedIn(): Int = LOGGED_IN.code

        @JvmStatic
        fun loggedOut(): Int = LOGGED_OUT.code
    }
}
