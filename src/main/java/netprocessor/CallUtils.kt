package netprocessor

import okhttp3.Call

object CallUtils {
    /**
     * The id under which a call's process info is kept. OkHttp hands the same Call object to the
     * event listener and to the interceptor chain, so the id is taken from the object's identity.
     */
    @JvmStatic
    fun getCallId(call: Call): String = System.identityHashCode(call).toString()
}
