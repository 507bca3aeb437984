/*
 * Decides whether a failed upload attempt is retried, based on the attempt count and the exception
 * type. Client exceptions are retried unless the request was cancelled or the cause was an
 * interruption, a bad argument or an SSL error. Service exceptions are retried only for timeout
 * and server-error status codes.
 */
package app.network.upload;

import com.chinanetcenter.wcs.android.exception.ClientException;
import com.chinanetcenter.wcs.android.exception.ServiceException;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import upload.util.Logger2;

public class RetryPolicy {
    public int maxRetries;

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * With maxRetries 3, counts 0 to 2 can still retry, while count 3 returns false before the
     * exception is examined. A maxRetries of 0 disables retrying.
     */
    public boolean shouldRetry(Exception e, int retryCount) {
        if (retryCount >= maxRetries) {
            return false;
        }

        if (e instanceof ClientException) {
            ClientException ce = (ClientException) e;
            if (ce.isCanceledException()) {
                return false;
            }

            // A timeout passes the interruption branch and is retried, unlike other interruptions.
            // A null cause, or a cause of any unlisted type, skips every check and is retried.
            Exception ioe = (Exception) ce.getCause();
            if (ioe instanceof InterruptedIOException) {
                /** Socket timeout is subclass of Interrupt exception */
                if (ioe instanceof SocketTimeoutException) {
                    /** retry */
                } else {
                    Logger2.debug("[shouldRetry] - is interrupted!");
                    return false;
                }
            }
            else if (ioe instanceof IllegalArgumentException) {
                return false;
            }
            else if (ioe instanceof SSLException) {
                return false;
            }

            Logger2.info("shouldRetry - " + e.toString());
            if (e.getCause() != null) e.getCause().printStackTrace();
            return true;

        } else if (e instanceof ServiceException) {
            ServiceException se = (ServiceException)e;
            // Example: 408, 500 and 503 are retried, while 579 and any code below 500 other than
            // 408, such as 404, are not.
            if (se.getStatusCode() == 408
                    || (se.getStatusCode() >= 500 && se.getStatusCode() != 579)) {
                return true;
            } else {
                return false;
            }

        } else {
            // Exceptions of any other type, such as a plain IOException, are never retried.
            return false;
        }

    }

}
