/*
 * Declares the printer operations a host must supply; every call except onDestroy reports its
 * outcome through an optional promise carrying a DataResponse of JsonBean.
 */
package com.dalveren.react.sdk.bridge.modules.app.edcprinter

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse

import app.navigator.core.JsonBean

interface IEDCPrinterModuleProvider {
    fun printBitmap(uri: String, promise: PromiseResolver<DataResponse<JsonBean>>?)
    fun initPrinter(promise: PromiseResolver<DataResponse<JsonBean>>?)
    fun lineWrap(requestParams: Int, promise: PromiseResolver<DataResponse<JsonBean>>?)
    /**
     * Takes no promise, so the caller receives no result.
     */
    fun onDestroy()
    fun disconnect(promise: PromiseResolver<DataResponse<JsonBean>>?)
}
