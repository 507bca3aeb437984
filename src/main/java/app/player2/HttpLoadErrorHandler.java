/*
 * Listens for load events from the media source and turns selected failures and completions into
 * event codes for the reporter. It can also act on the PlaybackSession by skipping past a missing
 * segment or closing its connection. Only onLoadError and onLoadCompleted act; the other callbacks
 * are empty. After release(), reporting stops, but session actions in the canceled-load branch
 * still run.
 */
package app.player2;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import app.capture.ActionCallback;

import player.PlaybackSession;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import mediasource.EffectRenderer;
import mediasource.ImageEngine;
import mediasource.LoadEventListener;
import mediasource.LoadInfo;

/**
 * 监听媒体加载错误并上报的观察者
 */
public class HttpLoadErrorHandler implements LoadEventListener {
    public ActionCallback reporter;
    public final PlaybackSession session;

    public HttpLoadErrorHandler(ActionCallback reporter, PlaybackSession session) {
        this.reporter = reporter;
        this.session = session;
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, EffectRenderer.PeriodId mediaPeriodId, ImageEngine mediaLoadData) {

    }

    @Override
    public void onLoadStarted(int windowIndex, EffectRenderer.PeriodId mediaPeriodId, LoadInfo loadEventInfo, ImageEngine mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, EffectRenderer.PeriodId mediaPeriodId, LoadInfo loadEventInfo, ImageEngine mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, EffectRenderer.PeriodId mediaPeriodId, ImageEngine mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, EffectRenderer.PeriodId mediaPeriodId, LoadInfo loadEventInfo, ImageEngine mediaLoadData, IOException error, boolean wasCanceled) {
        // A load that was not canceled reports 2103. It reports -2303 as well when the error's
        // cause has a FileNotFoundException as its own cause.
        if (!wasCanceled) {
            //播放失败
            if (reporter != null) {
                reporter.onEvent(2103, null);

                if (error != null) {
                    Throwable cause = error.getCause();
                    if (cause != null &&
                            cause.getCause() != null &&
                            cause.getCause() instanceof FileNotFoundException) {
                        //找不到媒体文件
                        reporter.onEvent(-2303, null);
                    }
                }
            }
        } else {
            // The response-code check has to come before the HttpDataSourceException test, because
            // InvalidResponseCodeException is a subclass of it. Reversing the order would let a
            // 404 reach the timeout branch.
            if (error instanceof HttpDataSource.InvalidResponseCodeException) {
                //服务器返回错误
                if (((HttpDataSource.InvalidResponseCodeException) error).responseCode == 404
                        && session.isSkipEnabled()
                        && mediaLoadData.trackType > 0) {
                    // A 404 skips playback to the end of the failed load, but only when skipping
                    // is enabled and the load's trackType is above 0.
                    session.skipTo(mediaLoadData.endTimeMs);
                }
            } else if (error instanceof HttpDataSource.HttpDataSourceException) {
                //网络错误
                Throwable cause = error.getCause();
                if (cause != null) {
                    if (cause instanceof SocketTimeoutException) {
                        if (reporter != null) {
                            reporter.onEvent(-2301, null);
                        }
                        // The connection is closed even when the reporter has been released.
                        this.session.closeConnection();
                    }
                }
            }
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, EffectRenderer.PeriodId mediaPeriodId, LoadInfo loadEventInfo, ImageEngine mediaLoadData) {
        // 2014 is reported only when a reporter and a session exist and the session has reporting
        // enabled.
        if (reporter != null && session != null && session.isReportEnabled()) {
            reporter.onEvent(2014, null);
        }
    }

    public void release() {
        // The session is final and is kept; only reporting stops.
        reporter = null;
    }
}
