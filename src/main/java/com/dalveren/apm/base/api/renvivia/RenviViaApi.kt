package com.dalveren.apm.base.api.renvivia

import com.dalveren.android.spear.SpearService
import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.PushInterceptor
import com.ixtefen.renvivia.RenviViaClient
import tcpinterceptor.InterceptorPair
import tcpparser.CustomUrlSplitter
import tcpparser.PacketParser
import tcpparser.RetCodeParser

/** The TCP (RenviVia) monitor's service slot. */
@SpearService
interface RenviViaApi {
    fun custom(
        packetParser: PacketParser?,
        retCodeParser: RetCodeParser?,
        customUrlSplitter: CustomUrlSplitter?
    ): InterceptorPair

    fun inject(
        builder: RenviViaClient.Builder?,
        packetParser: PacketParser?,
        retCodeParser: RetCodeParser?,
        customUrlSplitter: CustomUrlSplitter?
    ): RenviViaClient.Builder

    fun asmBuild(
        builder: RenviViaClient.Builder?, interceptors: List<Interceptor>?,
        pushInterceptors: List<PushInterceptor>?
    ): RenviViaClient.Builder
}
