/*
 * ExoPlayer load-error policy that reads its counts and delays from a MutableCaptureSettings when
 * one is given, and uses fixed numbers when the settings are null. d returns a count, b returns a
 * delay only for certain HTTP response codes, and e returns a retry delay or the unset value for
 * errors it will not retry.
 */
package app.player.retry;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import app.capture.MutableCaptureSettings;

import java.io.FileNotFoundException;
import java.io.IOException;

public class RetryLoadErrorPolicy implements LoadErrorHandlingPolicy {
    public final MutableCaptureSettings retryConfig;

    public RetryLoadErrorPolicy(MutableCaptureSettings retryConfig) {
        this.retryConfig = retryConfig;
        if (retryConfig != null) {
            new StringBuilder().append("SSZLoadErrorHandlePolicy: retryCount:").append(retryConfig.getBurstCount())
                    .append(" ,retryInterval:").append(retryConfig.getRetryCount());
        }
    }

    @Override
    public int d(int dataType) {
        if (retryConfig != null) {
            // The value is getBurstCount plus one, so a burst count of 2 gives 3.
            return retryConfig.getBurstCount() + 1;
        }
        // Without settings, data type 7 gets 6 and every other type gets 3.
        return dataType == 7 ? 6 : 3;
    }

    @Override
    public long b(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        // unset time value
        long retryDelayMillis = -9223372036854775807L;
        if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
            // Only 404, 410 and 416 responses get 60000; other codes and other exceptions keep the
            // unset value.
            switch (responseCode) {
                case 404:
                case 410:
                case 416:
                    retryDelayMillis = 60000;
                    break;
                default:
            }
        }
        return retryDelayMillis;
    }

    @Override
    public long e(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        // Parser, missing-file and unexpected-loader errors return the unset value, as does the
        // error count reaching getBurstCount plus one.
        if (exception instanceof ParserException
                || exception instanceof FileNotFoundException
                || exception instanceof Loader.UnexpectedLoaderException
                || (retryConfig != null && errorCount == retryConfig.getBurstCount() + 1)) {
            return -9223372036854775807L;
        }
        // Without settings the delay grows by 1000 per error and is capped at 5000, so errorCount
        // 3 gives 2000 and errorCount 7 gives 5000. With settings it is getRetryCount times 1000
        // for every error.
        return retryConfig != null ? retryConfig.getRetryCount() * 1000 : Math.min((errorCount - 1) * 1000, 5000);
    }
}
