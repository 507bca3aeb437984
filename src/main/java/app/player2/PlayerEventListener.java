/*
 * Turns player callbacks into numeric codes sent through an ActionCallback, and reports playback
 * stops, rendered frames and decoder retries to a StatsTracker. Playback state, track and format
 * changes, video size and playback errors produce codes. Most other overrides only pass this and
 * their arguments unchanged to the matching f1_2 static method and keep no state. The first-frame
 * code is posted to UILoop; every other code is sent on whichever thread delivered the callback.
 * clearListener silences every code, because each onEvent call first checks that listener is
 * non-null.
 */
package app.player2;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Bundle;

import com.ixtefen.android.appkit.thread.UILoop;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.util.Util;

import gh.x_2;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import if_.r0_2;
import if_.s0_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.List;

import jf.f1_2;
import jf.g1_2;

import kg.m_2;
import kg.p_2;

import app.capture.ActionCallback;
import player.StatsTracker;

public class PlayerEventListener implements g1_2 {

    /**
     * Last size reported through W; both stay 0 until W runs.
     */
    public int width;
    public int height;
    public ActionCallback listener;
    /**
     * Last format.u value sent with code 2011. Starting at -1 makes the first video format send
     * the code, unless its u is itself -1.
     */
    public int lastFormatValue = -1;
    /**
     * Several branches call this tracker without a null check, so the constructor needs a non-null
     * tracker.
     */
    public final StatsTracker statsTracker;
    /**
     * True until j first runs. Nothing in this class sets it back to true, so code 3902 is posted
     * at most once from here.
     */
    public boolean awaitingFirstFrame = true;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * playStartTime is stamped when P sees state 2, and the next state 3 adds the time since then
     * to totalPlayTime. For example, state 2 at 10,000 ms and then state 3 at 10,350 ms adds 350.
     */
    public long playStartTime = 0, totalPlayTime = 0;
    /**
     * Latest state given to P, stored for every value, including states the switch ignores.
     */
    public int playbackState;

    /**
     * Forwards unchanged to f1_2.E, as do the other overrides below that hold no logic of their
     * own.
     */
    @Override
    public void o(g1_2.a_2 eventTime, r0_2 mediaItem, int reason) {
        f1_2.E(this, eventTime, mediaItem, reason);
    }


    @TargetApi(21)
    public static boolean isCodecException(Exception e) {
        return e instanceof MediaCodec.CodecException;
    }

    /**
     * True for a MediaCodec.CodecException, checked only when Util.a is at least 21. Also true for
     * any exception whose top stack frame is in android.media.MediaCodec, which covers other
     * exception types thrown from inside that class. False when the stack trace is empty.
     */
    public static boolean isCodecError(Exception e) {
        if (Util.a >= 21 && isCodecException(e)) {
            return true;
        }
        StackTraceElement[] elements = e.getStackTrace();
        if (elements.length > 0 && elements[0].getClassName().equals("android.media.MediaCodec")) {
            return true;
        }
        return false;
    }

    public PlayerEventListener(ActionCallback listener, StatsTracker statsTracker) {
        this.listener = listener;
        this.statsTracker = statsTracker;
    }

    @Override
    public void b(g1_2.a_2 eventTime, int playbackState) {
        f1_2.K(this, eventTime, playbackState);
    }

    /**
     * Acts only for trackType 2: sends 2010 when the tracker enables extra events, then 2008.
     * Other track types send nothing.
     */
    @Override
    public void K(final g1_2.a_2 eventTime, int trackType, String decoderName,
                  final long durationMs) {
        if (trackType == 2) {
            if (listener != null) {
                if (statsTracker.isExtraEventEnabled()) {
                    listener.onEvent(2010, null);
                }
                listener.onEvent(2008, null);
            }
        }
    }

    /**
     * Stores the state, then reacts only to states 2, 3 and 4. playWhenReady is not read.
     */
    @Override
    public void P(g1_2.a_2 eventTime, boolean playWhenReady,
                  final int playbackState) {
        this.playbackState = playbackState;
        switch (playbackState) {
            // ended
            case 4: {
                // State 4 sends 2006 and then tells the tracker that playback stopped.
                if (listener != null) {
                    listener.onEvent(2006, null);
                }
                if (statsTracker != null) {
                    statsTracker.onPlaybackStopped();
                }
                break;
            }
            // ready
            case 3: {
                // Adds the time since the last state 2 to totalPlayTime before sending 2014, which
                // goes out only with extra events, and then 2004.
                long nowTime = System.currentTimeMillis();
                totalPlayTime += (nowTime - playStartTime);
                if (listener != null) {
                    if (statsTracker.isExtraEventEnabled()) {
                        listener.onEvent(2014, null);
                    }
                    listener.onEvent(2004, null);
                }
                break;
            }
            // buffering
            case 2: {
                // Stamped here so that the next state 3 can measure the time spent since this
                // state.
                playStartTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onEvent(2007, null);
                }
                break;
            }
        }
    }

    /**
     * Runs later on UILoop and reads listener at that point, so a clearListener call in between
     * drops code 3902.
     */
    private void notifyRenderStart() {
        if (listener != null) {
            listener.onEvent(3902, null);
        }
    }

    /**
     * Notifies the tracker on every call, but posts code 3902 only on the first call, because
     * awaitingFirstFrame is cleared straight after.
     */
    @Override
    public void j(g1_2.a_2 eventTime, Object output,
                  long renderTimeMs) {
        statsTracker.onFirstFrameRendered();

        if (awaitingFirstFrame) {
            UILoop.getInstance().post(this::notifyRenderStart);
        }
        awaitingFirstFrame = false;
    }

    @Override
    public void d0(g1_2.a_2 eventTime, mf.d_2 decoderCounters) {
        f1_2.e(this, eventTime, decoderCounters);
    }


    /**
     * Sends 2107 on every call; count and elapsedMs are not passed on.
     */
    @Override
    public void B(final g1_2.a_2 eventTime,
                  int count,
                  long elapsedMs) {
        if (listener != null) {
            listener.onEvent(2107, null);
        }
    }

    @Override
    public void A(g1_2.a_2 eventTime, String decoderName) {
        f1_2.d(this, eventTime, decoderName);
    }

    /**
     * The four load callbacks u, t, j0 and c reach neither the listener nor the tracker; t's
     * IOException and wasCanceled are not inspected here.
     */
    @Override
    public void u(g1_2.a_2 eventTime, m_2 loadEventInfo,
                  p_2 mediaLoadData) {
        f1_2.A(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void t(g1_2.a_2 eventTime, m_2 loadEventInfo,
                  p_2 mediaLoadData, IOException error,
                  boolean wasCanceled) {
        f1_2.B(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void j0(g1_2.a_2 eventTime, m_2 loadEventInfo,
                   p_2 mediaLoadData) {
        f1_2.z(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void c(g1_2.a_2 eventTime, m_2 loadEventInfo,
                  p_2 mediaLoadData) {
        f1_2.C(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void V(g1_2.a_2 eventTime, Player.f_2 oldPosition,
                  Player.f_2 newPosition,
                  int reason) {
        f1_2.N(this, eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public void I(g1_2.a_2 eventTime, int trackType, mf.d_2 decoderCounters) {
        f1_2.n(this, eventTime, trackType, decoderCounters);
    }

    @Override
    public void N(g1_2.a_2 eventTime, TrackGroupArray trackGroups,
                  trackselection.TrackSelectionArray trackSelections) {
        f1_2.V(this, eventTime, trackGroups, trackSelections);
    }

    @Override
    public void G(g1_2.a_2 eventTime, x_2 value) {
        f1_2.g0(this, eventTime, value);
    }

    @Override
    public void z(g1_2.a_2 eventTime, boolean flag,
                  int value) {
        f1_2.H(this, eventTime, flag, value);
    }

    @Override
    public void M(g1_2.a_2 eventTime, String decoderName,
                  long initializedTimestampMs, long initializationDurationMs) {
        f1_2.c(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void Y(g1_2.a_2 eventTime, Exception error) {
        f1_2.j(this, eventTime, error);
    }

    @Override
    public void l(g1_2.a_2 eventTime, Exception error) {
        f1_2.X(this, eventTime, error);
    }

    @Override
    public void R(g1_2.a_2 eventTime, String decoderName,
                  long initializedTimestampMs, long initializationDurationMs) {
        f1_2.Z(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void S(g1_2.a_2 eventTime, int trackType,
                  mf.d_2 decoderCounters) {
        f1_2.m(this, eventTime, trackType, decoderCounters);
    }

    @Override
    public void q(g1_2.a_2 eventTime, int width,
                  int height) {
        f1_2.T(this, eventTime, width, height);
    }

    @Override
    public void Q(g1_2.a_2 eventTime, long totalProcessingOffsetUs,
                  int frameCount) {
        f1_2.d0(this, eventTime, totalProcessingOffsetUs, frameCount);
    }

    @Override
    public void J(g1_2.a_2 eventTime, int bufferSize,
                  long bufferSizeMs, long elapsedSinceLastFeedMs) {
        f1_2.k(this, eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void c0(g1_2.a_2 eventTime, Format format) {
        f1_2.g(this, eventTime, format);
    }

    @Override
    public void e0(g1_2.a_2 eventTime) {
        f1_2.v(this, eventTime);
    }

    @Override
    public void h(g1_2.a_2 eventTime, s0_2 mediaMetadata) {
        f1_2.F(this, eventTime, mediaMetadata);
    }

    @Override
    public void D(g1_2.a_2 eventTime) {
        f1_2.Q(this, eventTime);
    }

    @Override
    public void E(g1_2.a_2 eventTime, Exception error) {
        f1_2.u(this, eventTime, error);
    }

    /**
     * Sends 2011 with format.u as EVT_PARAM1, only for trackType 2 and only when u differs from
     * the last value sent; for example, u values 800, 800, 1200 send two codes. lastFormatValue
     * changes only when a code is sent, so changes seen while listener is null are not recorded.
     */
    @Override
    public void e(g1_2.a_2 eventTime, int trackType,
                  Format format) {
        if (trackType == 2 && listener != null && format.u != lastFormatValue) {
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PARAM1", format.u);
            listener.onEvent(2011, bundle);
            lastFormatValue = format.u;
        }
    }

    /**
     * Stores width and height even without a listener, then sends 2009 with width as EVT_PARAM1
     * and height as EVT_PARAM2. Rotation and pixel ratio are dropped.
     */
    @Override
    public void W(g1_2.a_2 eventTime, int width,
                  int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PARAM1", this.width);
            bundle.putInt("EVT_PARAM2", this.height);
            listener.onEvent(2009, bundle);
        }
    }

    @Override
    public void h0(g1_2.a_2 eventTime) {
        f1_2.r(this, eventTime);
    }

    @Override
    public void r(final g1_2.a_2 eventTime, PlaybackParameters playbackParameters) {
        f1_2.I(this, eventTime, playbackParameters);
    }

    @Override
    public void d(g1_2.a_2 eventTime, Format format,
                  mf.e_2 decoderReuseEvaluation) {
        f1_2.f0(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void f(g1_2.a_2 eventTime, int value) {
        f1_2.t(this, eventTime, value);
    }

    @Override
    public void a(g1_2.a_2 eventTime, boolean value) {
        f1_2.D(this, eventTime, value);
    }

    @Override
    public void Z(g1_2.a_2 eventTime, mf.d_2 decoderCounters) {
        f1_2.b0(this, eventTime, decoderCounters);
    }

    @Override
    public void k(final g1_2.a_2 eventTime, final int value) {
        f1_2.J(this, eventTime, value);
    }

    @Override
    public void n(g1_2.a_2 eventTime, Metadata metadata) {
        f1_2.G(this, eventTime, metadata);
    }

    /**
     * A null error is ignored. Any other error first tells the tracker that playback stopped, then
     * is sorted into source errors, renderer errors, or unexpected errors that isCodecError
     * accepts; any other type sends no code.
     */
    @Override
    public void k0(final g1_2.a_2 eventTime, final ExoPlaybackException error) {
        if (error != null) {
            if (statsTracker != null) {
                statsTracker.onPlaybackStopped();
            }
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                // Source-error codes stack up. A ParserException with extra events sends -2306, a
                // key failure two causes deep sends -2305 when the tracker reports encryption, and
                // -2301 follows either of them or goes out alone.
                IOException errorSource = error.getSourceException();

                if (errorSource != null) {
                    if (errorSource instanceof ParserException) {
                        if (statsTracker.isExtraEventEnabled() && listener != null) {
                            listener.onEvent(-2306, null);
                        }
                    }

                    // Matches only the chain source exception, then RuntimeException, then
                    // InvalidKeyException; an InvalidKeyException at any other depth is not
                    // matched.
                    Throwable throwable = errorSource.getCause();
                    if (throwable instanceof RuntimeException) {
                        Throwable cause = throwable.getCause();
                        if (statsTracker.isEncrypted() && cause != null && cause instanceof InvalidKeyException && listener != null) {
                            listener.onEvent(-2305, null);
                        }
                    }
                }
                if (this.listener != null) {
                    listener.onEvent(-2301, null);
                }
            } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                final Exception cause = error.getRendererException();
                // A decoder initialization failure sends 2106 and asks the tracker to retry with
                // count 0, flagged true when the mime type starts with "video". A null mimeType
                // requests no retry.
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    if (listener != null) {
                        listener.onEvent(2106, null);
                    }
                    MediaCodecRenderer.DecoderInitializationException e = (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (e != null && e.mimeType != null) {
                        statsTracker.retryDecoder((e.mimeType.startsWith("video")), 0);
                    }
                } else if (isCodecError(cause)) {
                    if (statsTracker != null) {
                        final int rendererType = statsTracker.getRendererType(error.rendererIndex);
                        boolean isRecoveryEligible = false;
                        // A negative renderer index sends no code and requests no retry here.
                        if (error.rendererIndex >= 0) {
                            if (rendererType == 2) {
                                if (listener != null) {
                                    listener.onEvent(2101, null);
                                }
                                isRecoveryEligible = true;
                            } else if (rendererType == 1) {
                                if (listener != null) {
                                    listener.onEvent(2102, null);
                                }
                            }
                            statsTracker.retryDecoder((isRecoveryEligible), (int) statsTracker.getRetryCount() + 1);
                        }
                    }
                }
            } else if (error.type == ExoPlaybackException.TYPE_UNEXPECTED && isCodecError(error.getUnexpectedException())) {

                if (statsTracker != null) {
                    boolean isRecoveryEligible = false;

                    // without a renderer index the error is treated as a video one
                    final int rendererType = error.rendererIndex >= 0 ? statsTracker.getRendererType(error.rendererIndex) : 2;
                    // A negative type from the tracker skips both the code and the retry.
                    if (rendererType >= 0) {
                        if (rendererType == 2) {
                            if (listener != null) {
                                listener.onEvent(2101, null);
                            }
                            isRecoveryEligible = true;
                        } else if (rendererType == 1) {
                            if (listener != null) {
                                listener.onEvent(2102, null);
                            }
                        }
                        statsTracker.retryDecoder((isRecoveryEligible), (int) statsTracker.getRetryCount() + 1);
                    }
                }
            }
        }
    }

    /**
     * After this call every code is skipped, because each onEvent call checks listener first;
     * tracker calls still run.
     */
    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void O(g1_2.a_2 eventTime, String decoderName, long initializationDurationMs) {
        f1_2.b(this, eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void x(g1_2.a_2 eventTime, boolean value) {
        f1_2.y(this, eventTime, value);
    }

    @Override
    public void s(g1_2.a_2 eventTime, Format format, mf.e_2 decoderReuseEvaluation) {
        f1_2.h(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void w(g1_2.a_2 eventTime) {
        f1_2.q(this, eventTime);
    }

    @Override
    public void U(g1_2.a_2 eventTime, int value) {
        f1_2.O(this, eventTime, value);
    }

    @Override
    public void v(g1_2.a_2 eventTime, long value) {
        f1_2.i(this, eventTime, value);
    }

    @Override
    public void y(g1_2.a_2 eventTime) {
        f1_2.s(this, eventTime);
    }

    @Override
    public void a0(g1_2.a_2 eventTime, int value) {
        f1_2.U(this, eventTime, value);
    }

    @Override
    public void l0(g1_2.a_2 eventTime, mf.d_2 decoderCounters) {
        f1_2.c0(this, eventTime, decoderCounters);
    }

    @Override
    public void X(g1_2.a_2 eventTime, float volume) {
        f1_2.h0(this, eventTime, volume);
    }

    @Override
    public void m0(g1_2.a_2 eventTime) {
        f1_2.P(this, eventTime);
    }

    @Override
    public void b0(g1_2.a_2 eventTime) {
        f1_2.p(this, eventTime);
    }

    @Override
    public void m(g1_2.a_2 eventTime, p_2 mediaLoadData) {
        f1_2.W(this, eventTime, mediaLoadData);
    }

    @Override
    public void g0(g1_2.a_2 eventTime, p_2 mediaLoadData) {
        f1_2.o(this, eventTime, mediaLoadData);
    }

    @Override
    public void C(g1_2.a_2 eventTime) {
        f1_2.L(this, eventTime);
    }

    /**
     * Unlike the other overrides, this one receives the Player and an event set rather than an
     * eventTime; it forwards them unchanged to f1_2.w.
     */
    @Override
    public void T(Player player,
                  g1_2.b_2 events) {
        f1_2.w(this, player, events);
    }

    @Override
    public void g(g1_2.a_2 eventTime, List cues) {
        f1_2.S(this, eventTime, cues);
    }

    @Override
    public void F(g1_2.a_2 eventTime, boolean loading) {
        f1_2.x(this, eventTime, loading);
    }

    @Override
    public void L(g1_2.a_2 eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        f1_2.l(this, eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void H(g1_2.a_2 eventTime, Exception e) {
        f1_2.a(this, eventTime, e);
    }

    @Override
    public void f0(g1_2.a_2 eventTime, mf.d_2 decoderCounters) {
        f1_2.f(this, eventTime, decoderCounters);
    }

    @Override
    public void n0(g1_2.a_2 eventTime, int value) {
        f1_2.M(this, eventTime, value);
    }

    @Override
    public void i(g1_2.a_2 eventTime, String decoderName) {
        f1_2.a0(this, eventTime, decoderName);
    }

    @Override
    public void i0(g1_2.a_2 eventTime, String decoderName, long initializationDurationMs) {
        f1_2.Y(this, eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void o0(g1_2.a_2 eventTime, boolean value) {
        f1_2.R(this, eventTime, value);
    }

    @Override
    public void p(g1_2.a_2 eventTime, Format format) {
        f1_2.e0(this, eventTime, format);
    }

}
