/*
 * Holds one process-wide token with its expiry time and runs a polling thread that asks the
 * registered TokenRefresher for a new token when expiry is near. setToken stores the token, resets
 * the retry budget and restarts polling if it had stopped. retryRefresh lets a failed refresh try
 * again a limited number of times.
 */
package com.dalveren.sz.chatbot.token

import kotlin.concurrent.thread

object TokenManager{

    interface TokenRefresher{
         fun getToken()
    }

    private var invoker : TokenRefresher? = null
    @Volatile
    private var token: String?=null
    @Volatile
    private var tokenSuffix:String? = null

    fun setTokenSuffix(suffix:String?){
        this.tokenSuffix = suffix
    }
    fun getTokenSuffix():String?{
        return this.tokenSuffix
    }
    fun getCurrentToken():String?{
        return this.token
    }

    fun setToken(token: String?, remainTime:Int?){
        if (token != null) {
            this.retryCount = 3
            this.token = token
            if(remainTime != null){
                // remainTime is in seconds, so 3600 puts the expiry one hour after now.
                this.expireTime = System.currentTimeMillis()+remainTime*1000
            }
            if(this.stopped){
               this.startHeartbeat()
            }
        }
    }
    fun setInvoker(invoker: TokenRefresher){
        this.invoker = invoker;
    }

    fun clear(){
        token = null
        tokenSuffix = null
        stopped = true
        expireTime = 0L
    }


    @Volatile
    private var stopped = true
    @Volatile
    private var expireTime = 0L
    fun getRemainingSeconds(): Int {
        return ((this.expireTime - System.currentTimeMillis()) / 1000).toInt()
    }

    private fun refreshIfExpiring(){
        // This fires once five minutes or less remain. Marking stopped first ends the polling
        // loop, so the refresher is called only once. Polling resumes only when setToken finds
        // stopped set and starts a new thread.
        if((this.expireTime - System.currentTimeMillis()) <= 5 * 60 * 1000 && !stopped){
            this.stopped = true //先标记停止
            invoker?.getToken()
        }
    }
    private var retryCount = 3

    fun retryRefresh(){
        // retryCount is reset to 3 by setToken, so the count goes 2 and then 1 with a new request
        // each time. At 0 it gives up and leaves polling stopped.
        this.retryCount -=1
        if(this.retryCount > 0){
            invoker?.getToken()
        }else{
            this.stopped = true
        }
    }

    private var heartbeatThread:Thread? = null

    fun stopHeartbeat(){
        this.stopped = true
    }

    fun startHeartbeat(){
        this.stopped = false
        heartbeatThread =   thread(start = true, isDaemon = false) {
            while (!stopped) {
                Thread.sleep(1000) // 每秒钟检查一次
                refreshIfExpiring()
            }
        }
    }
}
