/*
 * Keeps one current session id and replaces it with a random UUID when the app comes back from
 * background after more than the timeout. Callers mark the state with setInBackground and
 * recordBackgroundTime. checkSession then compares the current time with the recorded time, and
 * updateSessionId passes each new id to the registered listeners.
 */
package com.dalveren.luban.tracker.base.manager

import android.text.TextUtils
import app.network2.Logger2
import app.session2.SessionListener
import java.util.UUID

/**
 * 用于计算sessionid，规则：
 * 1、生成session的时机：应用启动、应用在后台停留超过30分钟重新回到前台时、
 * 2、对于计算sessionid，当应用重新回到前台的时候，只用判断时间戳(回到前台)-时间戳(到后台)是否大于设定的阈值
 */
object SessionManager2 {

    private var sessionId = ""
    private var inBackground = false
    private var backgroundTimestamp: Long = 0
    private var sessionStartTime: Long = 0
    private var sessionTimeout: Long = 30 * 60 * 1000
    private val listeners: MutableList<SessionListener> = ArrayList()

    /**
     * The listener list is still empty at this point, so the first id reaches no listener.
     */
    init {
        val newSessionId = UUID.randomUUID().toString()
        updateSessionId(newSessionId)
    }

    /**
     * 重置session
     */
    fun newSession() {
        val newSessionId = UUID.randomUUID().toString()
        updateSessionId(newSessionId)
        // Setting backgroundTimestamp to zero stops later checkSession calls from starting another
        // session until recordBackgroundTime runs again.
        sessionStartTime = 0
        backgroundTimestamp = 0
        Logger2.log(SessionManager2::class.java.simpleName, "generate new sessionId = $sessionId")
    }

    /**
     * 从后台前台，判断是否以及超过一个session，再生成session
     * ignoreBackground：如果不关注后台时间，在某些场景下，会出现：全局生成一个session-id，统一控制
     */
    @Synchronized
    fun checkSession(ignoreBackground: Boolean) {
        if (!ignoreBackground && !inBackground) {
            return
        }
        // 超时，或者第一次启动，需要产生新的session
        val currentTimestamp = System.currentTimeMillis()
        // Example: going to background at 1,000,000 ms and checking at 2,900,000 ms gives
        // 1,900,000 ms. That is above the 1,800,000 ms timeout, so a new session starts.
        val needNewSession =
            if (TextUtils.isEmpty(sessionId)) true else backgroundTimestamp != 0L && currentTimestamp - backgroundTimestamp > sessionTimeout
        Logger2.log(SessionManager2::class.java.simpleName, "time = ${currentTimestamp - backgroundTimestamp}")
        if (needNewSession) {
            newSession()
        }
    }

    @Synchronized
    fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    /**
     * 记录时间戳
     */
    @Synchronized
    fun recordBackgroundTime() {
        backgroundTimestamp = System.currentTimeMillis()
    }

    fun updateSessionId(sessionId: String) {
        this.sessionId = sessionId
        for (listener in listeners) {
            listener.onSessionChanged(sessionId)
        }
    }
}
