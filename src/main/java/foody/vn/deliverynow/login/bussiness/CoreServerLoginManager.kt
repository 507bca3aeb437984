/*
 * Runs the login to a core server over a TCP channel and tracks the resulting connection state for
 * the rest of the app. A login or refresh runs a chain of flows (TCP connect, client stats, an
 * optional nonce from a login page, token login, login status). Any failure sets the state back to
 * DISCONNECT and returns a numeric code. State changes go synchronously to registered listeners
 * and then resume coroutines parked in waitCoreServerLogin while the state was CONNECTING. The
 * object also listens to CoreServer so a dropped connection resets the state, and acts as a
 * back-press hook during login.
 */
package foody.vn.deliverynow.login.bussiness

import android.content.Context
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.pellavio.login.UserManager
import com.pellavio.react.modules.datastore.ObjectCache
import com.pellavio.react.ui.ReactAppCompatActivity
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.logDebug
import com.dalveren.android.log.impl.logError
import com.dalveren.android.log.impl.logInfo
import com.dalveren.android.log.impl.logWarn
import com.dalveren.app.network.CoreServer
import com.dalveren.foody.common.threads.AppDispatchers
import threading.NamedThreadFactory
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseTokenLogin
import com.dalveren.react.sdk.activity.ReactActivityData
import env.EnvIndexStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import foody.vn.deliverynow.login.flow.ClientStatsFlow
import foody.vn.deliverynow.login.flow.GetNonceFlow
import foody.vn.deliverynow.login.flow.LoginRequestParams
import foody.vn.deliverynow.login.flow.LoginStatusFlow
import foody.vn.deliverynow.login.flow.TcpConnectFlow
import foody.vn.deliverynow.login.flow.TcpDisconnectFlow
import foody.vn.deliverynow.login.flow.TokenLoginFlow
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Single shared instance; its init block registers it with CoreServer the first time the object is
 * accessed.
 */
object CoreServerLoginManager : CoreServer.ConnectionListener,
    ReactAppCompatActivity.BackPressHook {
    private const val TAG = "[ShopeeLogin]CoreServerLoginManager"

    private const val KEY_CLIENT_ID = "client_id"
    private const val CONNECT_THREAD_NAME = "thread-bg-core-server"

    /**
     * The value handleBackPress reports: set true when login starts, false while GetNonceFlow
     * runs, true again once a nonce arrives, and false after login ends.
     */
    private var pageHookActive = false

    override fun handleBackPress(reactData: ReactActivityData): Boolean {
        logDebug(TAG) { "onBackPressed $pageHookActive" }
        return pageHookActive
    }

    enum class CoreServerLoginState {
        DISCONNECT, CONNECTING, CONNECTED
    }

    interface StateListener {
        fun onStateChanged(state: CoreServerLoginState)
    }

    /**
     * Client id persisted through StringSpDelegate under the "login" group and key client_id,
     * defaulting to an empty string; it is sent with every token login.
     */
    private val clientIdStorage = StringSpDelegate("login", KEY_CLIENT_ID, "")

    var clientId: String by clientIdStorage

    /**
     * Single-threaded dispatcher, so the connect and reset jobs launched below run one at a time
     * in launch order.
     */
    val dispatcher =
        Executors.newSingleThreadExecutor(NamedThreadFactory(CONNECT_THREAD_NAME)).asCoroutineDispatcher()

    /**
     * Volatile so callers on any thread read the latest value; only setState writes it.
     */
    @Volatile
    var state = CoreServerLoginState.DISCONNECT
        private set

    private val listeners: ConcurrentLinkedQueue<StateListener> = ConcurrentLinkedQueue()

    /**
     * Coroutines suspended in waitCoreServerWhenConnecting; notifyStateChanged drains and resumes
     * them on the next state change.
     */
    private val loginWaiters: ConcurrentLinkedQueue<Continuation<CoreServerLoginState>> =
        ConcurrentLinkedQueue()

    init {
        CoreServer.addListener(this)
    }

    fun addStateListener(listener: StateListener) {
        // Duplicates are skipped, so a listener is notified once per change.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * Calls the helper's logout only when a toc token is present; used after a failed login and by
     * logout when reportToServer is true.
     */
    private suspend fun ensureTocLogin() {
        if (UserManager.shopeeTocToken.isNotEmpty()) {
            ShopeeLoginSDKHelper.logout()
        }
    }

    /**
     * Returns 0 on success. Otherwise: 1001 if TCP connect fails, 1002 if client stats fail, 1003
     * if there is no context or the nonce flow fails, 1004 if token login fails, 1005 if login
     * status fails. A refresh with no token returns NOT_LOGIN, and nonce error -300 returns -1001.
     * State is CONNECTING for the whole run and ends as CONNECTED or DISCONNECT.
     */
    private suspend fun doLoginOrRefresh(isLogin: Boolean, context: Context?=null): Int {
        setState(CoreServerLoginState.CONNECTING)
        logWarn(TAG) { "doLoginOrRefresh isLoginFlog:$isLogin" }
        // Only a full login opens the TCP connection first; a refresh assumes one already exists.
        if (isLogin) {
            val tcpConnectResult = TcpConnectFlow().fire().getValue()
            if (!tcpConnectResult.isOk()) {
                logInfo(TAG) { "tcp Connect Failed" }
                setState(CoreServerLoginState.DISCONNECT)
                return 1001
            }
        }
        logDebug(TAG) { "clientStats start" }
        val clientStatsResponse = ClientStatsFlow().fire().getValue()
        // A null errcode counts as failure, the same as any non-OK code.
        if (clientStatsResponse.errcode == null || clientStatsResponse.errcode != Errcode.OK.value) {
            logInfo(TAG) { "clientStats Failed ${clientStatsResponse.errcode}" }
            setState(CoreServerLoginState.DISCONNECT)
            BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "2")
            return 1002
        }
        var tokenLoginResponse: ResponseTokenLogin? = null
        // A refresh re-authenticates with the stored toc token as lastToken and no nonce.
        if (!isLogin) {
            if (UserManager.shopeeTocToken.isEmpty()) {
                logWarn(TAG) { "TokenLoginFlow tocToken is empty, user is not login" }
                setState(CoreServerLoginState.DISCONNECT)
                return Errcode.NOT_LOGIN.value
            }
            logDebug(TAG) { "tokenLogin with token start" }
            tokenLoginResponse = TokenLoginFlow(
                inputs = LoginRequestParams(
                    clientId = clientId,
                    nonce = null,
                    lastToken = UserManager.shopeeTocToken
                )
            ).fire().getValue()
        } else {
            if(context == null) {
                logWarn(TAG) {"content is null, so can not open the login page"}
                setState(CoreServerLoginState.DISCONNECT)
                BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "3")
                return 1003
            }
            // handleBackPress returns false while the nonce page flow is running.
            pageHookActive = false
            logWarn(TAG) {"open rw page hook back $pageHookActive"}
            val nonceResponse = GetNonceFlow(context = context).fire().getValue()
            if (nonceResponse.getError() == Errcode.OK.value && !nonceResponse.getNonce().isNullOrEmpty()) {
                pageHookActive = true
                logWarn(TAG) {"finish rw page hook back $pageHookActive"}
                logDebug(TAG) { "tokenLogin with nonce" }
                logWarn(TAG) { "coreserver connectStatus: ${CoreServer.isConnected()}" }
                // The connection may have dropped while the login page was open, so reconnect and
                // repeat client stats before sending the nonce.
                if (!CoreServer.isConnected()) {
                    logDebug(TAG) {"tcp connect start"}
                    val tcpConnectResultRetry = TcpConnectFlow().fire().getValue()
                    if (!tcpConnectResultRetry.isOk()) {
                        logInfo(TAG) { "tcp Connect Failed" }
                        setState(CoreServerLoginState.DISCONNECT)
                        return 1001
                    }

                    logDebug(TAG) { "clientStats start" }
                    val clientStatsResult = ClientStatsFlow().fire().getValue()
                    if (clientStatsResult.errcode == null || clientStatsResult.errcode != Errcode.OK.value) {
                        logInfo(TAG) { "clientStats Failed ${clientStatsResult.errcode}" }
                        setState(CoreServerLoginState.DISCONNECT)
                        BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "2")
                        return 1002
                    }
                }
                tokenLoginResponse = TokenLoginFlow(
                    inputs = LoginRequestParams(
                        clientId = clientId,
                        nonce = nonceResponse.getNonce(),
                        lastToken = null
                    )
                ).fire().getValue()
            } else {
                logInfo(TAG) { "GetNonceFlow Failed ${nonceResponse.getError()} nonce ${nonceResponse.getNonce()}" }
                setState(CoreServerLoginState.DISCONNECT)
                // Error -300 returns -1001 without tracking; any other nonce failure, including an
                // OK code with an empty nonce, is tracked as "4" and returns 1003.
                if (nonceResponse.getError() != -300) {
                    BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "4")
                    return 1003
                }else{
                    return -1001
                }
            }
        }
        // Each branch above either assigns tokenLoginResponse or returns, so it is set here.
        if (tokenLoginResponse.errcode == null || tokenLoginResponse.errcode != Errcode.OK.value) {
            logInfo(TAG) { "TokenLoginFlow Failed ${tokenLoginResponse.errcode}" }
            setState(CoreServerLoginState.DISCONNECT)
            BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "5")
            return 1004
        }

        logDebug(TAG) { "loginStatus start" }
        val loginStatusResponse = LoginStatusFlow().fire().getValue()
        // A failed login status is fatal only while EnvIndexStore is not ready; if it is ready,
        // the failure is ignored and login succeeds.
        if ((loginStatusResponse.code == null || loginStatusResponse.code != Errcode.OK.value) && !EnvIndexStore.isReady()) {
            logInfo(TAG) { "loginStatus Failed ${loginStatusResponse.code}" }
            setState(CoreServerLoginState.DISCONNECT)
            BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "6")
            return 1005
        }
        logWarn(TAG) { "doLogin Success isLoginFlow $isLogin" }
        // The login type is set before CONNECTED is published, so listeners and waiters already
        // see it.
        UserManager.setLoginType(1)
        setState(CoreServerLoginState.CONNECTED)
        return 0
    }

    /**
     * Errors for which refresh resets the connection with false instead of true, e.g. EXPIRE leads
     * to resetConnection(false).
     */
    private fun isUnrecoverableError(errorCode: Int): Boolean {
        return errorCode == Errcode.PERM.value
                || errorCode == Errcode.NOTFOUND.value
                || errorCode == Errcode.EXPIRE.value
                ||errorCode == Errcode.LOGIN_DEVICE_LIMIT.value
    }

    /**
     * start connect tcp
     * code == Errcode.OK mean success
     */
    suspend fun login(context: Context?): Int {
        // Only a disconnected state starts a login; CONNECTED returns OK and CONNECTING returns
        // NOT_LOGIN at once, without waiting.
        if (state != CoreServerLoginState.DISCONNECT) {
            logWarn(TAG) { "already in login process ${state.name}, so skip" }
            return if (state == CoreServerLoginState.CONNECTED) {
                Errcode.OK.value
            } else {
                Errcode.NOT_LOGIN.value
            }
        }
        // The hook is removed in finally, so it is cleared even if doLoginOrRefresh throws.
        ReactAppCompatActivity.setBackPressHook(this)
        pageHookActive = true
        val errorCode = try {
            doLoginOrRefresh(isLogin = true, context)
        } finally {
            ReactAppCompatActivity.setBackPressHook(null)
            pageHookActive = false
        }
        if(errorCode == Errcode.OK.value){
            return errorCode
        }
        logInfo(TAG) {
            "login failed so we need to clean cookie reset to clear errorCode $errorCode"
        }
        // On failure, disconnect, run ensureTocLogin, then wipe cookies and cache; the original
        // error code is still returned.
        TcpDisconnectFlow().fire()
        ensureTocLogin()

        // clear all cookie
        ShopeeCookieHelper.removeAllCookies()

        // clear all cache
        UserManager.clearShopeeCache()
        return errorCode
    }

    /**
     * No state change here; CONNECTED is set only after doLoginOrRefresh finishes its flows.
     */
    override fun onConnected() {

    }

    /**
     * Going through setState also resumes any waiters with DISCONNECT.
     */
    override fun onDisconnected() {
        logWarn(TAG) { "CoreServer is disconnected" }
        setState(CoreServerLoginState.DISCONNECT)
    }

    /**
     * disconnect tcp channel, clear tcp session
     */
    suspend fun logout(reportToServer: Boolean) {
        logDebug(TAG) { "logout" }

        // A mismatched login type is only logged; logout goes on regardless.
        if (UserManager.loginType != UserManager.TYPE_TOC_ACCOUNT) {
            logError(TAG) {
                "UserManager logout with the wrong login type ${UserManager.loginType}"
            }
        }

        TcpDisconnectFlow().fire()

        if (reportToServer) {
            ensureTocLogin()
        }

        // clear cookies
        ShopeeCookieHelper.removeAllCookies()

        // clear all cache
        UserManager.clearShopeeCache()
        // Unlike a failed login, logout also clears ObjectCache and resets the login type to 0.
        ObjectCache.instance.clear()

        UserManager.setLoginType(0)
    }

    /**
     * Runs on the thread that called setState, so listeners must not block it.
     */
    private fun notifyStateChanged() {
        val it = listeners.iterator()
        while (it.hasNext()) {
            val listener = it.next()
            listener.onStateChanged(state)
        }
        // Waiters are resumed after listeners, each taken off the queue as it is resumed. A
        // continuation may only be resumed once, so a waiter must never still be queued when the
        // next setState call comes.
        while (true) {
            val waiter = loginWaiters.poll() ?: break
            waiter.resume(state)
        }
    }

    /**
     * refresh the login with the saved toc token
     * code == Errcode.OK mean success
     */
    suspend fun refresh(): Int {
        if (state != CoreServerLoginState.DISCONNECT) {
            logWarn(TAG) { "already in login process ${state.name}, so skip" }
            return if (state == CoreServerLoginState.CONNECTED) {
                Errcode.OK.value
            } else {
                Errcode.NOT_LOGIN.value
            }
        }

        // A refresh passes no context and installs no back-press hook, since it never opens the
        // login page.
        val errorCode = doLoginOrRefresh(isLogin = false)
        if (errorCode != Errcode.OK.value) {
            // Recoverable errors reset with true and the four errors in isUnrecoverableError reset
            // with false, on the io dispatcher.
            withContext(AppDispatchers.io()) {
                if (!isUnrecoverableError(errorCode)) {
                    logInfo(TAG) { "refresh failed but we can retry connect" }
                    CoreServer.resetConnection(true)
                } else {
                    logInfo(TAG) { "refresh failed and we need relogin" }
                    CoreServer.resetConnection(false)
                }
            }
        } else {
            // track login success
            BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "0")
        }
        return errorCode
    }

    /**
     * Publishes the new value first, so listeners and waiters read it through state.
     */
    private fun setState(value: CoreServerLoginState) {
        state = value
        notifyStateChanged()
    }

    /**
     * From DISCONNECT, connects TCP; if another caller moved the state to CONNECTING meanwhile,
     * waits for it, else runs refresh. A failed connect returns DISCONNECT. CONNECTED returns at
     * once, and CONNECTING suspends until the next state change.
     */
    suspend fun waitCoreServerLogin(
    ): CoreServerLoginState {
        logWarn(TAG) { "waitCoreServerLogin $state" }
        when (state) {
            CoreServerLoginState.DISCONNECT -> {
                val result = TcpConnectFlow().fire()
                logWarn(TAG) { "Tcp connect result ${result.isSuccess()}" }
                if (result.isSuccess()) {
                    if (state == CoreServerLoginState.CONNECTING) {
                        logWarn(TAG) { "CoreServer LoginStatus is Connecting, just wait" }
                        waitCoreServerWhenConnecting()
                    } else {
                        logWarn(TAG) { "try to refresh CoreServer" }
                        refresh()
                    }
                }
                return state
            }
            CoreServerLoginState.CONNECTED -> {
                return state
            }
            else -> {
                waitCoreServerWhenConnecting()
                return state
            }
        }
    }

    /**
     * After queuing, the state is checked again to catch a setState that ran between the first
     * check and the add; remove succeeds only if the drain has not taken the continuation, so it
     * is resumed exactly once.
     */
    private suspend fun waitCoreServerWhenConnecting(): CoreServerLoginState = suspendCoroutine { cont ->
        logDebug(TAG) { "waitCoreServerLoginWhenConnecting $state" }
        if (state == CoreServerLoginState.CONNECTING) {
            logWarn(TAG) { "CoreServer is connecting, so just wait" }
            loginWaiters.add(cont)
            if (state != CoreServerLoginState.CONNECTING && loginWaiters.remove(cont)) {
                cont.resume(state)
            }
        } else {
            logWarn(TAG) { "CoreServer is $state" }
            cont.resume(state)
        }
    }

    /**
     * Runs in the background without waiting for a result; a failed connect is only tracked as "1"
     * and does not change state here.
     */
    fun connectTcpChannel() {
        GlobalScope.launch(dispatcher) {
            if (!CoreServer.connect()) {

                BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "1")
            }
        }
    }

    fun disconnectTcpChannel() {
        GlobalScope.launch(dispatcher) {
            CoreServer.resetConnection(true)
        }
    }
    /**
     * Reset and connect run in order on the same single thread, so no other channel job can run
     * between them.
     */
    fun reconnectTcpChannel() {
        GlobalScope.launch(dispatcher) {
            CoreServer.resetConnection(true)
            if (!CoreServer.connect()) {

                BizNameExt.track(BizName.BUYER_TO_C_LOGIN, "1")
            }
        }
    }
}
