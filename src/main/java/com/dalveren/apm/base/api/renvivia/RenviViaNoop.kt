/*
 * Implements RenviViaApi as a SpearNoop that leaves renvivia clients unmonitored. custom ignores
 * its parsers and returns pass-through interceptors, while inject and asmBuild return the builder
 * they were given without adding anything to it.
 */
package com.dalveren.apm.base.api.renvivia

import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.RenviViaClient
import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.android.spear.SpearNoop

import tcpparser.CustomUrlSplitter
import tcpparser.PacketParser
import tcpparser.RetCodeParser

import tcpinterceptor.InterceptorPair

@SpearNoop
internal class RenviViaNoop : RenviViaApi {
    override fun custom(
        packetParser: PacketParser?,
        retCodeParser: RetCodeParser?,
        customUrlSplitter: CustomUrlSplitter?
    ): InterceptorPair {
        // The request interceptor is a new instance on each call, but the push side is always the
        // shared PassThroughPushInterceptor object.
        val interceptor = PassThroughInterceptor()
        val pushInterceptor = PassThroughPushInterceptor
        return InterceptorPair(interceptor, pushInterceptor)
    }

    override fun inject(
        builder: RenviViaClient.Builder?,
        packetParser: PacketParser?,
        retCodeParser: RetCodeParser?,
        customUrlSplitter: CustomUrlSplitter?
    ): RenviViaClient.Builder {
        // The parsers are ignored, and a null builder makes !! throw NullPointerException.
        return builder!!
    }

    override fun asmBuild(
        builder: RenviViaClient.Builder?, interceptors: List<Interceptor>?,
        pushInterceptors: List<PushInterceptor>?
    ): RenviViaClient.Builder {
        // The interceptor lists are not added; a null builder makes !! throw.
        return builder!!
    }
}
