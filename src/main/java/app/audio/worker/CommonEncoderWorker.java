/*
 * Pulls YUV frames from the FrameQueue that the decode worker fills, encodes them with a hardware
 * MediaCodec or a native soft encoder, and writes the samples to the muxer. setUp chooses the
 * encoder, publishes the chosen pixel layout as the queue tag, and allocates the buffers. run then
 * sets the queue state to 1, or to -1 on failure, which releases the decoder's wait. encodeLoop
 * encodes until the queue is stopped and empty, then drains the encoder. softEncoding,
 * colorFormat, yuvBuffer, convertedFrame and the inherited info and currentPresentationMs are
 * shared by every encode path, and each written sample feeds outputProgress.
 */
package app.audio.worker;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import video.config.VideoConfigManager;
import media.VideoConfig;
import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;
import yuv.YuvConverter;

import java.nio.ByteBuffer;

public class CommonEncoderWorker extends BaseMediaThread {

    /**
     * config.height is used as the encoded width and config.width as the height throughout,
     * matching the decode worker's frame size.
     */
    public final VideoConfig config;

    public MediaFormat inputFormat;
    public MediaCodec codec;
    public ByteBuffer inputBuffer;

    public MediaCodecInfo codecInfo;
    public MediaFormat outputFormat;
    /**
     * Highest color format in the YUV420 planar-to-semi-planar range that the codec supports, or 0
     * when it supports none.
     */
    public int colorFormat;

    /**
     * Set only by startHardwareCodec and initSoftEncoder. It picks the path in encodeLoop and
     * decides whether release closes the soft encoder.
     */
    public boolean softEncoding = false;
    /**
     * Opened in setUp before any encoder is chosen, and closed in release on both paths.
     */
    public long softEncoderHandle;
    /**
     * One frame's bytes copied out of the queue buffer, sized width*height*3/2 in setUp.
     */
    public byte[] yuvBuffer;
    /**
     * Direct buffer of width*height bytes that the soft encoder writes each encoded sample into.
     */
    public ByteBuffer softOutputBuffer;

    public final FaststartMuxer muxer;
    public final ProcessHandler reportCallback;
    public final FrameQueue frameQueue;

    public long encodeCostMs = 0;
    public long encodeStartMs = 0;

    /**
     * Reused from frame to frame; the converter gets the old array and may return it or a new one.
     */
    public byte[] convertedFrame = null;

    /**
     * Counts samples written to the muxer, so progress is reported on every tenth one.
     */
    public int progressCounter = 0;

    public CommonEncoderWorker(
            VideoConfig config, FaststartMuxer muxer,
            ProcessHandler videoEngineImpl, FrameQueue frameQueue) {
        super("VideoCommonEncoderWorker");

        this.config = config;
        this.muxer = muxer;
        this.reportCallback = videoEngineImpl;
        this.frameQueue = frameQueue;
    }

    /**
     * Scans the first encoder for the configured mime type and keeps the largest color format in
     * the range. Example: a codec listing 19 and 21 gives 21 (semi-planar), so setUp tags the
     * queue NV12; formats outside the range are skipped.
     */
    public final int findColorFormat() {
        int matchedFormat = 0;

        // If no encoder supports the mime type, codecInfo is null and the next line throws;
        // setUp's catch turns that into a failed setup. startHardwareCodec later creates the codec
        // from this same codecInfo.
        codecInfo = findEncoder(null);
        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(config.mimeType);
        for (int i = 0; i < codecCapabilities.colorFormats.length; ++i) {
            int cf = codecCapabilities.colorFormats[i];
            String.format("vencoder %s supports color fomart 0x%x(%d)", codecInfo.getName(), cf, cf);
            if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (cf > matchedFormat) {
                    matchedFormat = cf;
                }
            }
        }

        for (int i = 0; i < codecCapabilities.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = codecCapabilities.profileLevels[i];
            String.format("vencoder %s support profile %d, level %d", codecInfo.getName(), pl.profile, pl.level);
        }

        String.format("vencoder %s choose color format 0x%x(%d)", codecInfo.getName(), matchedFormat, matchedFormat);
        return matchedFormat;
    }

    /**
     * Walks MediaCodecList in order and skips decoders. With a null name it returns the first
     * encoder whose type matches the mime type, ignoring case; otherwise the first whose name
     * contains name. It returns null when none matches.
     */
    public final MediaCodecInfo findEncoder(String name) {
        int nbCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }

            String[] types = mci.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(config.mimeType)) {
                    String.format("vencoder %s types: %s", mci.getName(), types[j]);
                    if (name == null) {
                        return mci;
                    }

                    if (mci.getName().contains(name)) {
                        return mci;
                    }
                }
            }
        }

        return null;
    }

    public final void encodeLoop() {
        SSZTranscodeParams transcodeParams = reportCallback.getTranscodeParams();
        if (transcodeParams != null) {
            int retryTimes = VideoConfigManager.getInstance().getRetryTimes(SceneType.SCENE_CONVERT);
            // The soft encoder's label depends on the retry count for the convert scene.
            String encodeType = softEncoding ? retryTimes == 0? "X264" : "OpenH264" : "MediaCodec";
            transcodeParams.setEncodeType(encodeType);
            // 808596553 is the I420 fourcc
            transcodeParams.setEncodeDatatype(colorFormat == 808596553 ? "I420" : "NV12");
        }

        // 视频编码
        while (!isInterrupted() && !isStopThread) {
            // stopped is read before polling. A frame offered just before the stop is still polled
            // on this pass, and the end is taken only when the queue was already stopped and the
            // poll returned nothing, so no queued frame is lost.
            boolean stopped = frameQueue.isStopped();
            TimedBuffer frame = frameQueue.pollFilled();
            if (null != frame) {
                encodeStartMs = SystemClock.elapsedRealtime();
                if (softEncoding) {
                    softEncodeFrame(frame.buffer, config.height, config.width, frame.timeUs);
                } else {
                    byte[] stream = convertFrame(frame.buffer, config.height, config.width);
                    encodeFrame(stream, frame.timeUs);
                }

                // Hands the buffer back to the free pool, which the decode worker reaches through
                // takeFree.
                frameQueue.recycle(frame.buffer);

                encodeCostMs += SystemClock.elapsedRealtime() - encodeStartMs;
            }

            // Once the queue is stopped and empty, the encoder is drained. The hardware codec is
            // sent end-of-stream and its remaining output is written.
            if (stopped && null == frame) {
                if (softEncoding) {
                    // drain the frames still held by the soft encoder
                    while (SSZEncoderUtils.delayedFrames(softEncoderHandle)) {
                        int outputSize = SSZEncoderUtils.delayedSoftEncode(softEncoderHandle, info, softOutputBuffer);
                        if (outputSize > 0) {
                            softOutputBuffer.position(0);
                            softOutputBuffer.limit(outputSize);
                            ByteBuffer buffer = softOutputBuffer.slice();
                            muxer.writeSampleData(SampleType.VIDEO, buffer, info);
                            currentPresentationMs = info.presentationTimeUs;
                            outputProgress();
                        }
                    }
                } else {
                    // signal end of stream and drain what the hardware codec still holds
                    int eosIndex = codec.dequeueInputBuffer(-1);
                    if (eosIndex >= 0) {
                        codec.queueInputBuffer(eosIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                        while (true) {
                            int outIndex = codec.dequeueOutputBuffer(info, -1);
                            // The output format can first arrive during the drain, so the track is
                            // added here too.
                            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                outputFormat = codec.getOutputFormat();
                                muxer.addTrack(outputFormat, SampleType.VIDEO);
                            } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                outputBuffers = codec.getOutputBuffers();
                            } else if (outIndex >= 0) {
                                // Codec config and empty buffers are not muxed, but they are still
                                // released back to the codec.
                                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                                    currentPresentationMs = info.presentationTimeUs;
                                    muxer.writeSampleData(SampleType.VIDEO, outputBuffers[outIndex], info);
                                    outputProgress();
                                }
                                codec.releaseOutputBuffer(outIndex, false);
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    break;
                                }
                            }
                        }
                    }
                }

                // Clears the queue before the loop ends.
                frameQueue.clear();
                break;
            }
        }
    }

    /**
     * Copies one frame out of the queue buffer. I420 output goes through YuvConverter; otherwise
     * the bytes are copied unchanged into convertedFrame. It is called only on the hardware path,
     * so the choice follows colorFormat alone.
     */
    public final byte[] convertFrame(ByteBuffer frame, int width, int height) {
        int frameSize = width * height * 3 / 2;
        frame.get(yuvBuffer, 0, frameSize);

        // I420 fourcc (808596553) or NV12 fourcc (842094158)
        int outputFormat = softEncoding || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                ? 808596553
                : 842094158;

        if (outputFormat == 808596553) {
            convertedFrame = YuvConverter.convert(yuvBuffer, convertedFrame, width, height);
            return convertedFrame;
        }
        // Reallocated only when the frame size changes; otherwise the array from the previous
        // frame is overwritten.
        if (convertedFrame == null || convertedFrame.length != frameSize) {
            convertedFrame = new byte[frameSize];
        }
        System.arraycopy(yuvBuffer, 0, convertedFrame, 0, frameSize);

        return convertedFrame;
    }


    /**
     * The soft path needs only the encoded-output buffer. The hardware path fills the codec's own
     * input buffers in encodeFrame.
     */
    public final void allocateBuffers() {
        if (softEncoding) {
            softOutputBuffer = ByteBuffer.allocateDirect(config.height * config.width);
        } else {
            inputBuffer = ByteBuffer.allocateDirect(config.height * config.width * 3 / 2);
        }
    }

    /**
     * Blocks for an input slot and queues the whole frame at its timestamp. It then drains every
     * output ready right now without waiting, so encoded samples may trail their input by a few
     * frames.
     */
    public final void encodeFrame(byte[] buffer, long presentationTimeUs) {
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();

        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            if (inputBuffer == null) {
                return;
            }

            inputBuffer.clear();
            inputBuffer.put(buffer, 0, buffer.length);

            codec.queueInputBuffer(inputBufferIndex, 0, buffer.length, presentationTimeUs, 0);
        }

        int outputBufferIndex = -1;
        // With a timeout of 0 the loop ends at the first negative index: try-again-later, format
        // changed or buffers changed.
        while ((outputBufferIndex = codec.dequeueOutputBuffer(info, 0)) >= 0) {
            // codec config buffers are not written to the muxer
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                currentPresentationMs = info.presentationTimeUs;
                muxer.writeSampleData(SampleType.VIDEO, outputBuffer, info);
                outputProgress();
            }

            codec.releaseOutputBuffer(outputBufferIndex, false);
        }

        // A format change is handled only when it is the value that ended the drain loop; the
        // track is added from the new output format.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // add the video track
            outputFormat = codec.getOutputFormat();
            muxer.addTrack(outputFormat, SampleType.VIDEO);
        }
    }

    /**
     * Starts up a hardware video encoder.
     */
    public final boolean startHardwareCodec() {
        try {
            codec = MediaCodec.createByCodecName(codecInfo.getName());
            codec.configure(inputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();

            softEncoding = false;
            return true;
        } catch (Exception e) {
            Log.e("VideoCommonEncoderWorker", "create vencoder failed.");
            e.printStackTrace();
            // The half-built codec is released and cleared so that a soft fallback starts cleanly
            // and release does not stop it.
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }

        return false;
    }

    /**
     * Starts up a soft video encoder.
     */
    public final boolean initSoftEncoder() {
        // Configures the soft encoder with config.height as width, the frame rate, the key-frame
        // interval, the bitrate and a speed preset.
        SSZEncoderUtils.setEncoderConfig(softEncoderHandle, 2, 1, config.height, config.width, config.frameRate, config.iFrameInterval, config.bitrate, "veryfast");
        if (!SSZEncoderUtils.openSoftEncoder(softEncoderHandle)) {
            return false;
        }

        softEncoding = true;
        return true;
    }

    /**
     * Returns true only when this call produced output. A frame held back by the encoder comes out
     * later, during the drain in encodeLoop.
     */
    public final boolean softEncodeFrame(ByteBuffer frame, int width, int height, long presentationTimeUs) {
        frame.get(yuvBuffer, 0, width * height * 3 / 2);

        convertedFrame = YuvConverter.convert(yuvBuffer, convertedFrame, width, height);

        // I420 fourcc (808596553) or NV12 fourcc (842094158)
        int frameFormat = softEncoding || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                ? 808596553
                : 842094158;

        int outputSize = SSZEncoderUtils.softEncode(
                softEncoderHandle, info,
                softOutputBuffer, convertedFrame, 0, presentationTimeUs,
                808596553,
                frameFormat,
                width, height, false, 0);
        if (outputSize > 0) {
            // The slice exposes exactly bytes [0, outputSize) of the shared buffer to the muxer.
            softOutputBuffer.position(0);
            softOutputBuffer.limit(outputSize);
            ByteBuffer buffer = softOutputBuffer.slice();
            muxer.writeSampleData(SampleType.VIDEO, buffer, info);
            currentPresentationMs = info.presentationTimeUs;
            outputProgress();
            return true;
        }

        return false;
    }

    public final void outputProgress() {
        // report progress every 10 output samples
        progressCounter++;
        if (progressCounter % 10 == 0) {
            // Example: delayUs 10,000,000 and a presentation time of 4,500,000 give 45. A delayUs
            // of 0 gives Infinity, which casts to Integer.MAX_VALUE and is clamped to 100, or NaN
            // at time 0, which casts to 0.
            int p = (int)(currentPresentationMs / (float) config.delayUs * 100f);
            if (p > 100) {
                p = 100;
            }
            reportCallback.sendProgressEnd(p);
        }
    }

    public final void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (softEncoding) {
            SSZEncoderUtils.delayedCloseSoftEncoder(softEncoderHandle);
        }
        // The native context is closed on both paths because setUp opens it before choosing an
        // encoder.
        SSZEncoderUtils.closeJniVideoContext(softEncoderHandle);
    }

    @Override
    public void run() {
        if (setUp()) {
            // State 1 releases the decode worker's waitForState, so frames start arriving only
            // after the encoder is ready.
            frameQueue.setState(1);
            encodeLoop();
            reportCallback.putLong(30, encodeCostMs);
            if (isInterrupted()) {
                reportCallback.sendCancel();
            } else {
                // A normal end reports done through sendAudioDone; an interrupt reports cancel.
                reportCallback.sendAudioDone();
            }
        } else {
            frameQueue.setState(-1);
            reportCallback.putString(13, "VideoCommonEncoderWorker-setUp fail, may hardencode startfail or start the soft encode twice");
            reportCallback.putInteger(14, 2003);

            String errorMsg = "VideoCommonEncoderWorker-setUp fail, may hardencode startfail or start the soft encode twice";
            reportCallback.sendFailed(errorMsg);
        }

        // Errors during release are swallowed so that the outcome reported above stands.
        try {
            release();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean setUp() {
        if (config == null) {
            return false;
        }
        try {
            // The native context is created before the encoder choice because initSoftEncoder and
            // release both use its handle.
            softEncoderHandle = SSZEncoderUtils.initJniVideoContext(VideoConfigManager.getInstance().getRetryTimes(SceneType.SCENE_CONVERT));
            String printEncodeConfig = "width * height = " + config.height + " * " + config.width + " ,videoFrameRate:" + config.frameRate + " ,iFrameInterval:" + config.iFrameInterval;
            colorFormat = findColorFormat();
            inputFormat = MediaFormat.createVideoFormat(config.mimeType,
                    config.height,
                    config.width);
            inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            inputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            inputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            inputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            inputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);

            // Encoder order: only soft when the convert scene is blacklisted; soft first and then
            // hardware when autoRestart is set; otherwise hardware first and then soft. Setup
            // fails only when every option tried fails.
            if (VideoConfigManager.getInstance().isInBlackList(SceneType.SCENE_CONVERT)) {
                if (!initSoftEncoder()) {
                    return false;
                }
            } else if (config.autoRestart) {
                if (!initSoftEncoder() && !startHardwareCodec()) {
                    return false;
                }
            } else {
                if (!startHardwareCodec() && !initSoftEncoder()) {
                    return false;
                }
            }

            // I420 fourcc (808596553) for soft encoding or planar input, NV12 fourcc (842094158) otherwise
            int tag = softEncoding || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    ? 808596553
                    : 842094158;
            // The decode worker reads this tag to choose its YUV plane layout, so both threads use
            // the same byte layout.
            frameQueue.setTag(tag);
            reportCallback.putInteger(31, tag);

            yuvBuffer = new byte[config.height * config.width * 3 / 2];
            allocateBuffers();

            // Encoder may start soft encoding.
            if (softEncoding) {
                // The soft path gets no output-format event, so its track is added here from
                // inputFormat; the hardware path adds its track when the codec reports a format
                // change.
                muxer.addTrack(inputFormat, SampleType.VIDEO);
                reportCallback.putInteger(26, 1);
            } else {
                reportCallback.putInteger(26, 2);
            }
            reportCallback.setVideoEncodeType(softEncoding ? SSZAVProcessType.TYPE_X264 : SSZAVProcessType.TYPE_MEDIACODEC);
        } catch (Exception e) {
            // Any exception during setup records the stack trace and fails setUp; run then sets
            // the queue state to -1.
            reportCallback.putString(13, Log.getStackTraceString(e));
            return false;
        }

        return true;
    }
}
