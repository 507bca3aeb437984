package com.dalveren.foody.driver.grayscale.react

/**
 * ReactMethodInvoker calls awaitReady before every sendEvent.
 */
interface ReactHelper {
    /**
     * 通知JS
     * @param eventName 事件名
     * @param data 传过去的参数，序列化为Json
     */
    fun sendEvent(eventName: String, data: String)

    /**
     * 等待上下文准备好
     */
    suspend fun awaitReady()
}
