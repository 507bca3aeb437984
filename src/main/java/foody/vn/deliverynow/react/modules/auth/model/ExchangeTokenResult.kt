/*
 * Holds a status, an access token and an optional result; @Keep stops shrinking tools removing it.
 */
package foody.vn.deliverynow.react.modules.auth.model

import androidx.annotation.Keep

@Keep
class ExchangeTokenResult(
    val status: Int,
    val accessToken: String,
    val result: String? = null,
)
