/*
 * Ties a jump from fromPage to the first target activity checked within ten seconds of creation;
 * after that, only that activity matches.
 */
package app.albedor

import com.dalveren.luban.base.logger.LLog

class JumpSource(val fromPage: String, val link: String) {
    private val TAG = "JumpingPageSource"

    val createTime = System.currentTimeMillis()

    var boundActivityHash = -1

    val timeoutMillis = 10_000L

    private fun bindTarget(toAct: Int, toPageName: String) {
        if (boundActivityHash < 0) {
            //Timeout
            if (isTimedOut(toPageName)) {
                return
            }
            //Bind to Target Page
            boundActivityHash = toAct
            LLog.logWarn(TAG, "RealSource[$fromPage] is Bind to TargetPage[$toPageName].")
        }
    }

    /**
     * Example: created at t=0, a call at t=3000 with hash 42 binds and returns true, and a later
     * call with 57 returns false. A first call at t=12000 leaves the hash at -1 and returns false.
     */
    fun matchesTarget(toAct: Int, toPageName: String): Boolean {
        bindTarget(toAct, toPageName)
        return toAct == boundActivityHash
    }

    private fun isTimedOut(toPageName: String): Boolean {
        if (System.currentTimeMillis() - createTime > timeoutMillis) {
            LLog.logError(
                TAG,
                "Try to bind RealSource[$fromPage] to TargetPage[$toPageName], but Timeout!"
            )
            return true
        }
        return false
    }
}
