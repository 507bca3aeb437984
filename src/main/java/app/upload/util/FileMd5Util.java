/*
 * Collects upload helpers: building a publish result from error codes, hashing a file with MD5,
 * checking a token's time window, treating certain connection failures as unresolved hosts, and
 * hex-encoding bytes. computeFileMd5 uses toHexString to turn the digest into text. It reports
 * success through its boolean array argument rather than by throwing.
 */
package app.upload.util;

import android.annotation.SuppressLint;
import android.system.ErrnoException;
import android.util.Log;

import app.upload.signature.UploadErrors;

import com.dalveren.sz.picuploadsdk.utils.MmsLogUtils;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileMd5Util {
    /**
     * Lowercase hex digits, indexed by nibble value 0 to 15.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static UploadErrors.PublishResult buildUploadParams(int httpStatusCode,
                                                              int unionCode,
                                                              int oldErrorCode,
                                                              String msg,
                                                              UploadSignatureInfo signatureFromServer){
        UploadErrors.PublishResult params = new UploadErrors.PublishResult();
        params.retCode = httpStatusCode;
        params.sdkCode = unionCode;
        // sdkCode keeps unionCode unless oldErrorCode is something other than -1 or 0. For
        // example, codes (5, 7) give 7, while (5, 0) and (5, -1) both give 5.
        if (oldErrorCode != -1 &&
                oldErrorCode != 0 ){
            params.sdkCode = oldErrorCode;
        }
        params.descMsg = msg;
        params.signatureInfo = signatureFromServer;
        return params;
    }

    /**
     * On success, result[0] becomes true and the lowercase hex digest is returned. On any failure,
     * result[0] becomes false and a stack trace is returned instead, so callers must check the
     * flag before using the string. result needs at least one element.
     */
    public static String computeFileMd5(File file, boolean[] result) {
        InputStream is = null;
        String errorTrace;
        try {
            is = new FileInputStream(file);
            MessageDigest mdigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // An empty file never feeds the digest and yields the MD5 of empty input.
            while ((read = is.read(buffer)) > 0) {
                mdigest.update(buffer, 0, read);
            }
            try {
                is.close();
            } catch (Exception e) {
                // the file is fully read, a failed close does not matter here
            }
            byte[] md5 = mdigest.digest();
            String hexString = toHexString(md5);

            result[0] = true;
            return hexString;
        } catch (IOException e) {
            errorTrace = Log.getStackTraceString(e);
        } catch (NoSuchAlgorithmException e) {
            errorTrace = Log.getStackTraceString(e);
        } catch (Exception e) {
            errorTrace = Log.getStackTraceString(e);
        }
        try {
            if (is != null) {
                is.close();
            }
        } catch (Throwable t) {
            // If closing fails, its trace replaces the earlier one.
            errorTrace = Log.getStackTraceString(t);
        }
        result[0] = false;
        return errorTrace;
    }



    public static boolean isTokenValid(UploadSignatureInfo signature) {
        MmsLogUtils.logVerbose("UploadUtils", " currentTime:" + System.currentTimeMillis() + " TokenStartTime " + signature.getTokenStartTime() + " Expire " + signature.getExpire());
        // Valid only strictly between the start time and start plus expire, measured against
        // currentTimeMillis. For example, start 1000 and expire 500 accept 1001 through 1499.
        return (System.currentTimeMillis() > signature.getTokenStartTime() && System.currentTimeMillis() <
                signature.getTokenStartTime() + signature.getExpire());
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isDnsUnresolved(Throwable throwable) {
        // Without a network connection the answer is always false, so only failures while
        // connected count.
        if (!com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils.isNetworkConnected())
            return false;
        if (throwable == null) return false;

        if (throwable instanceof ConnectException) {
            Throwable cause = throwable.getCause();
            // Walks down to the deepest cause. A ConnectException with no cause leaves cause null,
            // which falls through to false.
            while (cause != null && cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (cause instanceof ErrnoException) {
                int errno = ((ErrnoException) cause).errno;
                MmsLogUtils.logVerbose("UploadUtils", "isDnsUnresolved, errno: " + errno);
                // 113 is EHOSTUNREACH
                if (errno == 113) return true;
            }
        } else if (throwable instanceof NoRouteToHostException) {
            return true;
        } else if (throwable instanceof UnknownHostException) return true;
        return false;
    }


    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift removes sign extension, so byte -1 becomes "ff" rather than
            // producing a negative index.
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }
}
