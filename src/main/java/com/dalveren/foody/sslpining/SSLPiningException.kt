package com.dalveren.foody.sslpining

/**
 * 该异常说明可能有中间人攻击行为
 */
class SSLPiningException(msg: String = "Server public key maybe have updated. Please check"): RuntimeException(msg) {

}
