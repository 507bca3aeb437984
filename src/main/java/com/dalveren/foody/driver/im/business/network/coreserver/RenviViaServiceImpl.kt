/*
 * Turns callback-based requests into suspending calls and fans pushed chat messages out to
 * listeners grouped by command id. sendRequest hands off to awaitResponse, which suspends until
 * ResumeCallback resumes it with the response or a ServerException. registerProcessors, run by
 * start, hooks a handler into the global ProcessorRegistry. Pushes reach listeners only after
 * start has run. The handler reads callbacksByCmd under the same lock that addCallback and
 * removeCallback take, so listeners can be added or removed from other threads.
 */
package com.dalveren.foody.driver.im.business.network.coreserver

import app.request.BaseRequest
import com.dalveren.app.network.ProcessorRegistry
import com.dalveren.foody.driver.im.business.network.coreserver.processors.BizChatArrivedProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.ChatReadyProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.ClearChatMsgProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.GetMsgIdsProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.GetMsgProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.SendMsgProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.SetChatLastReadProcessor
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.squareup.wire.Message
import error.ErrorResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import rpc.ResponseCallback2
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RenviViaServiceImpl {
    /**
     * Listeners run in the order they were added, and one added twice under a command is called
     * twice.
     */
    private val callbacksByCmd: HashMap<Int, ArrayList<TcpMessageCallback>> = hashMapOf()

    private val lock = ReentrantLock()

    fun start() {
        registerProcessors()
    }

    suspend fun sendRequest(
        request: BaseRequest
    ): Message {
        return awaitResponse(request)
    }

    suspend fun awaitResponse(req: BaseRequest): Message {
        return suspendCancellableCoroutine<Message> { cont ->
            req.send(ResumeCallback(cont))
        }
    }

    class ResumeCallback(
        private val continuation: CancellableContinuation<in Message>,
    ) : ResponseCallback2<Message> {
        override fun onSuccess(response: Message) {
            continuation.resume(response)
        }

        override fun onError(error: ErrorResponse?) {
            // A null error gives an empty message and code -1.
            val msg = error?.message ?: ""
            val code = error?.code ?: -1
            continuation.resumeWithException(ServerException(msg, code))
        }
    }

    fun addCallback(cmd: Int, callback: TcpMessageCallback) {
        lock.withLock {
            // Creates a list on the first registration for a command; storing it back again is
            // harmless when it already existed.
            var callbacks = callbacksByCmd[cmd]
            if (callbacks == null) {
                callbacks = arrayListOf()
            }
            callbacks.add(callback)
            callbacksByCmd[cmd] = callbacks
        }
    }

    fun removeCallback(callback: TcpMessageCallback) {
        lock.withLock {
            callbacksByCmd.forEach { (_, value) ->
                when {
                    value.contains(callback) -> {
                        value.remove(callback)

                        // Returns from removeCallback itself, so only one occurrence in the first
                        // matching list is removed; copies under other commands stay.
                        return
                    }
                }
            }
        }
    }

    fun registerProcessors() {
        ProcessorRegistry.apply {
            registerExtendedProcessor(
                BizChatArrivedProcessor { cmd, msg ->
                        lock.withLock {
                            // Listeners run while the lock is held, so add or remove calls from
                            // other threads wait until they return; an unknown command does
                            // nothing.
                            callbacksByCmd[cmd]?.forEach {
                                it.onMessage(
                                    msg
                                )
                            }
                        }
                    }
            )

            // These processors are registered with no listener routing here.
            registerProcessor(ChatReadyProcessor())
            registerProcessor(GetMsgIdsProcessor())
            registerProcessor(GetMsgProcessor())
            registerProcessor(SendMsgProcessor())
            registerProcessor(ClearChatMsgProcessor())
            registerProcessor(SetChatLastReadProcessor())
        }
    }
}
