package ft

import api.model.BaseResponse2

/** The network info answer: error code and message, then the network type and subtype. */
class NetworkInfoResponse(
    val error: Int,
    val errorMessage: String,
    val networkType: Int = 0,
    val networkSubtype: String = ""
) : BaseResponse2()
