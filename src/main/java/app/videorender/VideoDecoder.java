/*
 * Decodes the video track of one file into a Surface that wraps a caller's SurfaceTexture, limited
 * to the range startUs to endUs. configure opens the extractor, picks the track, seeks to startUs
 * and starts a MediaCodec. After that, decodeFrame alternates between queueInput, which feeds one
 * sample per call, and dequeueOutput, which renders the first frame at or after the requested time
 * and drops earlier ones. In loop mode, reaching the end of the range seeks back to startUs and
 * adds the range length to timeOffset so timestamps keep rising. seekTo flushes and resets this
 * state, and prepareCodec rebuilds the codec from the last queued sample.
 */
package app.videorender;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.utils.MediaUtils;

import app.videoprocess.PacketExtractor;

import java.nio.ByteBuffer;

public class VideoDecoder {
    public final String path;
    public PacketExtractor demuxer;
    public MediaCodec codec;
    public MediaFormat format;
    public int trackIndex;
    public boolean inputEos = false;
    public boolean outputEos = false;
    public long startUs;
    public long endUs;
    /**
     * Presentation time of the last sample fed to the codec, including timeOffset; prepareCodec
     * seeks back to it.
     */
    public long lastQueuedPts = -1;
    /**
     * Time of the last rendered frame, which getPositionUs reads; -1 means nothing has been
     * rendered since the last codec start or seek.
     */
    public long lastOutputPts = -1;
    public Surface outputSurface;
    public SurfaceTexture surfaceTexture;

    public int inputCount = 0;
    public int outputCount = 0;

    public long lastRenderedPts = -1;

    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Total shift added to queued sample times in loop mode; it grows by endUs - startUs on each
     * wrap.
     */
    public long timeOffset = 0;

    /**
     * The constructor sets this to true, so the per-index buffer call is used rather than the
     * buffer array.
     */
    public boolean useInputBufferApi;
    public final boolean fastMode;
    public final boolean loop;
    public ByteBuffer getInputBuffer(int index) {
        if (useInputBufferApi) {
            return codec.getInputBuffer(index);
        } else {
            return codec.getInputBuffers()[index];
        }
    }

    public VideoDecoder(String path, long startUs, long endUs, boolean fastMode, boolean loop) {
        this.path = path;
        this.startUs = startUs;
        this.endUs = endUs;
        this.fastMode = fastMode;
        this.loop = loop;
        useInputBufferApi = true;
    }

    // Returns 1 when a frame was rendered, 0 at end of stream.
    public int decodeFrame(long timestampUs) {
        // Each pass feeds at most one input buffer, then polls output. A result of 2 (nothing
        // rendered) keeps the loop going until a frame reaches the target or output ends.
        while (!outputEos) {
            queueInput();
            int code = dequeueOutput(timestampUs);
            if (code == 1) {
                return 1;
            } else if (code == 0) {
                return 0;
            }
        }

        return 0;
    }

    // Returns 1 for a rendered frame, 2 when nothing was rendered, 0 at end of stream.
    public final int dequeueOutput(long timestampUs) {
        if (!outputEos) {
            // The timeout is in microseconds, so each poll waits at most 2 ms.
            final int timeoutUs = 2000;
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (outputBufferIndex >= 0) {
                // Codec config data carries no picture and is returned without rendering.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                    return 2;
                } else {

                    // timeUs is the frame's time relative to the range start. Example: startUs
                    // 1,000,000 and a target of 500,000: a frame at 1,400,000 (timeUs 400,000) is
                    // dropped and one at 1,533,000 (timeUs 533,000) is rendered.
                    long timeUs = bufferInfo.presentationTimeUs - startUs;
                    boolean doRender = (loop ? bufferInfo.size != 0 && timeUs >= timestampUs : bufferInfo.size != 0 &&
                            bufferInfo.presentationTimeUs >= startUs && bufferInfo.presentationTimeUs <= endUs && timeUs >= timestampUs);

                    // Without looping, the first frame at or past endUs is rendered once, with its
                    // time clamped to endUs. Because it then equals endUs, it does not end output
                    // itself unless it carries the end-of-stream flag; the next frame past endUs,
                    // which is not rendered, does.
                    if (lastRenderedPts < endUs) {
                        if (bufferInfo.presentationTimeUs >= endUs && !loop) {
                            bufferInfo.presentationTimeUs = endUs;
                            doRender = true;
                        }
                    }

                    // Passing true sends the buffer to the Surface; false just returns it to the
                    // codec.
                    codec.releaseOutputBuffer(outputBufferIndex, doRender);

                    outputCount++;

                    if (doRender) {
                        lastRenderedPts = bufferInfo.presentationTimeUs;
                        lastOutputPts = lastRenderedPts;
                    }

                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || bufferInfo.presentationTimeUs > endUs) {
                        // In loop mode output never ends here, so decodeFrame keeps going across
                        // wraps.
                        if (!loop) {
                            outputEos = true;
                        }
                    }

                    if (doRender) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            } else {
                // A negative index covers the codec's try-again and format or buffer change
                // signals; all are treated as nothing rendered.
                return 2;
            }

        }
        return 0;
    }

    public final void queueInput() {
        if (!inputEos) {
            final int timeoutUs = 2000;
            int inputBufferIndex = codec.dequeueInputBuffer(timeoutUs);
            if (inputBufferIndex >= 0) {

                ByteBuffer buffer = getInputBuffer(inputBufferIndex);

                // A negative size means the extractor has no more samples.
                int size = demuxer.readSampleData(buffer, 0);
                if (size < 0) {
                    if (loop) {
                        // In loop mode an empty buffer without the end flag fills the dequeued
                        // slot, then reading restarts at startUs.
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                        demuxer.seekTo(startUs, 0);
                        // Example: startUs 1,000,000 and endUs 3,000,000 add 2,000,000, so a
                        // sample at 1,200,000 is next queued as 3,200,000.
                        timeOffset += endUs - startUs;
                    } else {
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEos = true;
                    }
                } else {
                    long sampleTime = demuxer.getSampleTime();

                    // A sample past endUs is handled like the end of the file, and its data is not
                    // queued.
                    if (sampleTime > endUs) {

                        if (loop) {
                            codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                            demuxer.seekTo(startUs, 0);
                            timeOffset += endUs - startUs;
                        } else {
                            codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEos = true;
                        }
                    } else {

                        int flags = demuxer.getSampleFlags();

                        // Shifts the sample onto the continuing timeline, which keeps times rising
                        // across loop wraps.
                        sampleTime += timeOffset;

                        // Advancing before queuing shows whether this is the last sample, so the
                        // end flag can ride on it instead of on a separate empty buffer.
                        boolean hasMore = demuxer.advance();

                        inputEos = !hasMore;

                        if (inputEos) {
                            if (loop) {
                                inputEos = false;
                                demuxer.seekTo(startUs, 0);
                                timeOffset += endUs - startUs;
                                // The end flag is cleared so the codec keeps decoding after the
                                // wrap.
                                flags &= ~MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            } else {
                                flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }
                        }

                        if (size >= 0) {
                            lastQueuedPts = sampleTime;
                            codec.queueInputBuffer(inputBufferIndex, 0, size, lastQueuedPts, flags);
                        }
                    }
                }

                // Counts every dequeued input buffer, including the empty ones.
                inputCount++;
            }
        }
    }

    public int prepareCodec() {
        if (demuxer == null || surfaceTexture == null) {
            return -1;
        }
        // lastQueuedPts minus timeOffset is the file time of the last fed sample, so decoding
        // resumes near where it stopped.
        demuxer.seekTo(lastQueuedPts - timeOffset, 0);
        // Errors while releasing the old codec are ignored so a new one can still be made.
        if (codec != null) {
            try {
                codec.release();
                codec = null;
            } catch (Exception ignored) {
            }
        }
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        // Builds a fresh Surface for the new codec on the texture saved by configure.
        outputSurface = new Surface(surfaceTexture);
        codec = MediaUtils.createConfiguredCodec(format, outputSurface);

        if(codec == null){
            return -1;
        }

        try {
            codec.start();
            // Reset so the position stays below any target until the new codec renders a frame.
            lastOutputPts = -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public void releaseDecoder() {
        new StringBuilder().append("release at videoDecodePipeLine:").append(path);
        if (demuxer != null) {
            demuxer.release();
            demuxer = null;
        }
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        // Only the reference is dropped; VideoTextureRenderer.release releases the texture itself.
        surfaceTexture = null;
    }

    /**
     * Takes an absolute file time. configure must have run, since codec is flushed without a null
     * check. Flushing discards frames already queued, and clearing timeOffset restarts the loop
     * accounting.
     */
    public void seekTo(long timestampUs) {
        if(demuxer != null){
            demuxer.seekTo(timestampUs,0);
        }
        codec.flush();
        lastOutputPts = -1;
        timeOffset = 0;
        inputEos = false;
        outputEos = false;
    }


    public boolean configure(SurfaceTexture texture) {
        try {
            // Any failure to open the file is logged, recorded in the report map and returned as
            // false.
            demuxer = new PacketExtractor(fastMode);
            demuxer.setDataSource(path);
        } catch (Exception e) {
            String exception = Log.getStackTraceString(e);
            Log.e("videoffmpegrender", exception);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "videoffmpegrender" + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
            return false;
        }
        trackIndex = MediaUtils.selectVideoTrackWrapped(demuxer);
        if (trackIndex < 0) {
            return false;
        }
        format = demuxer.getTrackFormat(trackIndex);
        if (format == null) {
            return false;
        }

        demuxer.selectTrack(trackIndex);

        // Positions the extractor at the range start before the codec exists, so the first sample
        // fed comes from near startUs.
        demuxer.seekTo(startUs, 0);

        String mime = format.getString(MediaFormat.KEY_MIME);

        SSZVideoRecorderReport.getInstance(null).getReportMap().putString(11, mime);

        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(8, frameRate);
        }

        // Saved so prepareCodec can build a new Surface on it later.
        surfaceTexture = texture;

        outputSurface = new Surface(texture);

        codec = MediaUtils.createConfiguredCodec(format, outputSurface);

        if (codec == null) {
            return false;
        }

        try {
            codec.start();
        } catch (Exception e) {
            String exception = Log.getStackTraceString(e);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoDecodePipeLine: " + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
            Log.e("videoffmpegrender", exception);
            return false;
        }

        return true;
    }

    public void setRange(long startTime, long endTime) {
        // Only the bounds change and no seek is made, so they apply to samples read and frames
        // output afterwards.
        startUs = startTime;
        endUs = endTime;
    }

    public long getPositionUs() {
        // Position relative to the range start. Before any frame it is -1 - startUs, below any
        // target. In loop mode it includes timeOffset, so it keeps rising across wraps.
        return lastOutputPts - startUs;
    }
}
