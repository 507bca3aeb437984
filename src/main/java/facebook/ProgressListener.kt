/*
 * Lets a stream be told which GraphRequest the bytes written next belong to.
 */
package facebook

import com.facebook.GraphRequest

internal interface ProgressListener {
    fun setCurrentRequest(request: GraphRequest?)
}
