/*
 * Decides whether a failed upload attempt may be retried, using the attempt index against a cap,
 * the exception's type and status code, and the kind of its cause. Any exception raised while
 * deciding yields false.
 */
package net.torbeto;

import com.dalveren.sz.common.ussupload.exception.USSException;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import logging.Logger2;

public class UssRetryController {
    public int maxRetries;

    public UssRetryController(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public boolean shouldRetry(USSException ussException, int index) {
        boolean result = false;
        try {
            // With maxRetries 3, indices 0 to 2 may still retry, and index 3 or higher never does.
            if (index >= maxRetries) {
                return result;
            } else if (ussException.getType() == 1) {
                return ussException.getStatusCode() == HttpURLConnection.HTTP_CLIENT_TIMEOUT ?
                        true : ussException.getStatusCode() >= HttpURLConnection.HTTP_INTERNAL_ERROR
                        && ussException.getStatusCode() != 579;
            } else if (ussException.getStatusCode() == 1017) {
                return result;
            } else {
                // Interrupted I/O other than a socket timeout, illegal-argument causes and SSL
                // causes are not retried. A socket timeout, any other cause, or no cause at all
                // ends in a retry.
                if (ussException.getCause() != null) {
                    // A cause that is not an Exception makes this cast throw, and the catch below
                    // turns that into false.
                    Exception cause = (Exception) ussException.getCause();
                    if (cause instanceof InterruptedIOException) {
                        if (!(cause instanceof SocketTimeoutException)) {
                            Logger2.warn("USSRetryController", "[shouldRetry] - is interrupted!");
                            return result;
                        }
                    } else if (cause instanceof IllegalArgumentException) {
                        return result;
                    } else if (cause instanceof SSLException) {
                        return result;
                    }
                    Logger2.info("USSRetryController", "shouldRetry - " + ussException.toString());
                    ussException.getCause().printStackTrace();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
}
