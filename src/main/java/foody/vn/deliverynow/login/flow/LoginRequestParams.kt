/*
 * Holds client id, nonce and last token; toString renders them as newline-separated key:value
 * lines.
 */
package foody.vn.deliverynow.login.flow

data class LoginRequestParams(
    val clientId: String?,
    val nonce: String?,
    val lastToken: String?
) {
    override fun toString(): String {
        return """client_id:$clientId
            |nonce:$nonce
            |last_token:$lastToken
            |""".trimMargin()
    }
}
