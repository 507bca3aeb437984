/*
 * Sets a request's retry count in place and returns that same instance, so calls can chain.
 */
package tracking.nonbiz

inline fun <T : RetryableRequest> T.withRetryCount(retryCount: Int): T =
    apply {
      this.retryCount = retryCount
    }
