/*
 * Receives either a Wire message on success or a nullable ErrorResponse.
 */
package rpc

import com.squareup.wire.Message
import error.ErrorResponse

interface ResponseCallback2<T> where T : Message {
  fun onSuccess(response: T)

  fun onError(error: ErrorResponse?)
}
