/*
 * Base for requests that count retries; @Transient keeps the count out of Gson's JSON.
 */
package tracking.nonbiz

open class RetryableRequest {
  @Transient var retryCount: Int = 0
}
