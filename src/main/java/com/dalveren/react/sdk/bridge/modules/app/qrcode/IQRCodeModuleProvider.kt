/*
 * Declares the contract a QR code extraction backend implements: it receives a parsed request and
 * resolves the optional promise with a DataResponse result.
 */
package com.dalveren.react.sdk.bridge.modules.app.qrcode

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorResponse

interface IQRCodeModuleProvider {
    fun extractQRCode(request: QRCodeExtractorRequest, promise: PromiseResolver<DataResponse<QRCodeExtractorResponse>>?)
}
