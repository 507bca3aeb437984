/*
 * Encodes raw video frames into compressed packets, either through an Android MediaCodec hardware
 * encoder or through a native soft encoder reached by a jni context handle. startEncoder runs
 * tryStartEncoder, which builds the MediaFormat and picks the path from config.speedLevel. If that
 * path fails it falls back to the other one and writes the chosen level back into config;
 * startEncoder then sizes the work buffers and reports the format. Each encode call converts NV21
 * input to I420 when needed, feeds the chosen path and hands every output packet to the listener
 * through emitOutput. release closes whichever path is open, and restart runs release and then
 * startEncoder.
 */
package media.encoder;

import android.graphics.ImageFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.dalveren.sz.sysalia.medianative.SSZMediaNativeUtils;
import com.dalveren.sz.videoutils.SSZEncoderUtils;

import app.encode.VideoConfig;
import app.data.AudioChunk;
import app.data.EncodedPacket;
import app.encode.Encoder;
import app.encode.EncoderStatusListener;

import java.nio.ByteBuffer;

public class VideoEncoder implements Encoder {
    private static final String TAG = "SSZMediaVideoEncoder";
    /**
     * speedLevel selects the path: 1 is the MediaCodec encoder, 0 and 2 are the two soft encoder
     * types, and 3 asks for hardware first; after a successful start it holds 0, 1 or 2.
     */
    public VideoConfig config;
    public MediaFormat mediaFormat;
    public Encoder.EncoderListener listener;
    public MediaCodec mediaCodec;
    public MediaCodecInfo codecInfo;

    /**
     * Microseconds from System.nanoTime, set by markStartTime; encode subtracts it to make frame
     * timestamps, so without markStartTime the timestamps are raw clock values.
     */
    public long startTimeUs;

    /**
     * Direct output buffer the soft encoder writes each packet into, sized width*height bytes;
     * each emitted packet is a slice of it and is overwritten by the next encodeSoft call.
     */
    public ByteBuffer topBuffer;
    /**
     * Native soft encoder handle; 0 means none is open, and release and startEncoder close it only
     * when it is positive.
     */
    public long jniContext;
    /**
     * Shared by the hardware drain loop and the native encode call, and passed with every packet
     * emitted from either path.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private static final int ENCODER_COLOR_FORMAT_UNKNOWN = -1;

    /**
     * Set by chooseColorFormat when a MediaCodec is created: -1 when no encoder supports the mime
     * type, and 0 when none of its formats fall in the accepted range.
     */
    public int colorFormat;
    public final int defaultColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
    private static final int ENCODER_COLOR_FORMAT_MIN = 0x13;
    private static final int ENCODER_COLOR_FORMAT_MAX = 0x15;
    /**
     * Holds one frame converted from NV21 to I420, width*height*3/2 bytes.
     */
    public ByteBuffer i420Buffer;
    public EncoderStatusListener statusListener;

    /**
     * @Description :construct function
     * @Param config:init the param of mediaformat
     * @Param listener: callback for the output format and the encoded packets
     * @Param statusListener: callback to report current encoder status
     */
    public VideoEncoder(VideoConfig config, Encoder.EncoderListener listener, EncoderStatusListener statusListener) {
        this.config = config;
        this.listener = listener;
        this.statusListener = statusListener;
    }

    /*
     *  @Description: get the colorFormat of the encoder
     */
    public final int chooseColorFormat() {
        int chosenFormat = 0;

        // Takes the first encoder that supports config.mimeType and also stores it in codecInfo
        // for createMediaCodec.
        codecInfo = findEncoder(null);
        if (codecInfo == null) {
            return ENCODER_COLOR_FORMAT_UNKNOWN;
        }

        MediaCodecInfo.CodecCapabilities codecCapabilities
                = codecInfo.getCapabilitiesForType(config.mimeType);

        // Keeps the largest advertised format inside ENCODER_COLOR_FORMAT_MIN to
        // ENCODER_COLOR_FORMAT_MAX inclusive; if none falls inside, 0 is returned.
        for (int i = 0; i < codecCapabilities.colorFormats.length; i++) {
            int surportFormat = codecCapabilities.colorFormats[i];
            String.format("vencoder %s supports color fomart 0x%x(%d)", codecInfo.getName(), surportFormat, surportFormat);

            // choose YUV for h.264, prefer the bigger one.
            if (surportFormat >= ENCODER_COLOR_FORMAT_MIN && surportFormat <= ENCODER_COLOR_FORMAT_MAX) {
                if (surportFormat > chosenFormat) {
                    chosenFormat = surportFormat;
                }
            }
        }

        for (int i = 0; i < codecCapabilities.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = codecCapabilities.profileLevels[i];
            String.format("vencoder %s support profile %d, level %d", codecInfo.getName(), pl.profile, pl.level);
        }

        String.format("vencoder %s choose color format 0x%x(%d)", codecInfo.getName(), chosenFormat, chosenFormat);
        return chosenFormat;
    }

    /*
     *  @Description: select the encoder with the specific name
     */
    public final MediaCodecInfo findEncoder(String name) {
        // Scans codecs in MediaCodecList order and returns the first encoder whose supported types
        // include config.mimeType, ignoring case; with a non-null name the codec name must also
        // contain it, and null is returned when nothing matches.
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            boolean found = false;
            for (int j = 0; j < types.length && !found; j++) {
                if (types[j].equalsIgnoreCase(config.mimeType)) {
                    String.format("vencoder %s types: %s", info.getName(), types[j]);
                    found = true;
                }
            }
            if (!found) {
                continue;
            }

            if (name == null) {
                return info;
            }

            if (info.getName().contains(name)) {
                return info;
            }
        }

        return null;
    }

    @Override
    public boolean encode(AudioChunk audioChunk) {
        // Timestamp in microseconds since markStartTime, passed to whichever path encodes the
        // frame.
        long realTimeUs = System.nanoTime() / 1000 - startTimeUs;
        // speed level 1 means the MediaCodec hard encoder
        return config.speedLevel != 1 ? encodeSoft(audioChunk, realTimeUs) : encodeWithMediaCodec(audioChunk, realTimeUs);
    }

    @Override
    public int getColorFormat() {
        int res;
        // Only the hardware path uses the chosen colorFormat; the soft path always takes
        // YUV420Planar input.
        switch (config.speedLevel) {
            case 1:
                res = colorFormat;
                break;
            default:
                res = defaultColorFormat;
        }
        return res;
    }

    @Override
    public void markStartTime() {
        startTimeUs = System.nanoTime() / 1000;
    }

    /*
     *  @Description: create the direct bytebuffer for the soft encoder output,
     *  and the buffer for the I420 converted input
     */
    public final void allocateBuffers() {
        // topBuffer is created only for soft paths; e.g. 1280x720 gives 921600 bytes.
        if (config.speedLevel != 1) {
            topBuffer = ByteBuffer.allocateDirect(config.height * config.width);
        }

        // i420Buffer is needed whenever the input is planar YUV, which is always the case on the
        // soft path and on the hardware path only if the chosen format is YUV420Planar; 1280x720
        // gives 1382400 bytes.
        if (getColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            i420Buffer = ByteBuffer.allocateDirect(config.height * config.width * 3 / 2);
        }
    }

    /*
     *  @Description: used the mediacodec API for encoding.
     */
    public final boolean encodeWithMediaCodec(AudioChunk audioChunk, long realTimeUs) {
        try {
            ByteBuffer inputBuffer;
            // NV21 frames are converted into i420Buffer first; NV21 and I420 take the same number
            // of bytes per frame, so audioChunk.size bounds the converted data, while other
            // formats are read in place from offset to offset+size.
            if (audioChunk.format == ImageFormat.NV21) {
                inputBuffer = i420Buffer;
                SSZMediaNativeUtils.directByteBufferToI420(audioChunk.buffer, i420Buffer, config.height, config.width);
                inputBuffer.position(0);
                inputBuffer.limit(audioChunk.size);
            } else {
                inputBuffer = audioChunk.buffer;
                inputBuffer.position(audioChunk.offset);
                inputBuffer.limit(audioChunk.offset + audioChunk.size);
            }

            ByteBuffer[] inBuffers = mediaCodec.getInputBuffers();
            ByteBuffer[] outBuffers = mediaCodec.getOutputBuffers();
            // A timeout of -1 blocks until an input slot is free.
            int inBufferIndex = mediaCodec.dequeueInputBuffer(-1);
            if (inBufferIndex >= 0) {
                ByteBuffer bb = inBuffers[inBufferIndex];
                bb.clear();
                bb.put(inputBuffer);
                // The frame is queued with realTimeUs as its presentation time and no flags.
                mediaCodec.queueInputBuffer(inBufferIndex, 0, audioChunk.size, realTimeUs, 0);
            }

            int outBufferIndex = 0;
            // Drains with a zero timeout: every ready output packet is emitted and released, and
            // the first negative index, such as no output yet or a format or buffer change notice,
            // ends the loop.
            for (; ; ) {
                outBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                if (outBufferIndex >= 0) {
                    ByteBuffer bb = outBuffers[outBufferIndex];
                    emitOutput(bb, bufferInfo);
                    mediaCodec.releaseOutputBuffer(outBufferIndex, false);
                } else {
                    break;
                }
            }

            // The listener is told the chunk was consumed only after queuing and draining; any
            // exception on the way is printed and false is returned without this call.
            listener.onInputConsumed(this, audioChunk);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     *  @Description: release the encoder and start it again
     */
    public boolean restart(boolean usingHardEncoder) {
        // Closes the current path first; when usingHardEncoder is true, speedLevel is set to 0 so
        // the next start tries soft encoder type 0 before MediaCodec.
        release();
        //init the config again if we change the encoder type between hard and soft encoder
        if (usingHardEncoder) {
            if (config != null) {
                config.speedLevel = 0;
            }
        }
        return startEncoder();

    }

    public final void setColorFormat() {
        // Also fills codecInfo as a side effect, which createMediaCodec then uses to create the
        // codec by name.
        colorFormat = chooseColorFormat();
        StringBuilder sb = new StringBuilder();
        sb.append("the hard coder colorformat is :")
                .append(colorFormat);
        // When hardware is tried after a failed soft start, this replaces the planar value that
        // setEncoderConfig wrote into the same mediaFormat.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
    }

    public final void setEncoderConfig() {
        // channelCount is mapped through mapColorFormat and passed with the sample rate, size,
        // frame rate, key frame interval, bitrate and preset to the native context, so jniContext
        // must already be set.
        int audioProfile = mapColorFormat(config.channelCount);
        int audioSamplerate = config.sampleRate;
        // The reported format advertises planar input, matching what getColorFormat gives the soft
        // path.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);

        SSZEncoderUtils.setEncoderConfig(jniContext, audioProfile, audioSamplerate, config.height, config.width, config.frameRate, config.keyFrameInterval, config.bitrate, config.encodePreset);
    }

    /*
     *   @Description:  judge if we will use hard-encode or soft-encode
     */
    public final boolean tryStartEncoder() {
        if (listener == null || config == null) {
            return false;
        }
        // The format is rebuilt on every attempt, so values set by a previous start do not carry
        // over.
        configureFormat();
        int speedLevel = config.speedLevel;
        // speed level 2 selects the second soft encoder type
        int softEncoderType = speedLevel == 2 ? 1 : 0;

        // Any level but 1 or 3 tries soft first and falls back to hardware. Example: level 2 with
        // a failing soft open reports onEncoderCreateFailed(1, 2), and if MediaCodec then starts
        // it sets level 1 and reports onFallbackToHardEncoder.
        if (speedLevel != 1 && speedLevel != 3) {
            if (initSoftEncoder(softEncoderType)) {
                config.speedLevel = softEncoderType == 1 ? 2 : 0;
                statusListener.onEncoderChosen(1, config.speedLevel);
                return true;
            }
            statusListener.onEncoderCreateFailed(1, softEncoderType == 1 ? 2 : 0);
            if (createMediaCodec()) {
                config.speedLevel = 1;
                statusListener.onEncoderChosen(1, 1);
                statusListener.onFallbackToHardEncoder();
                return true;
            }
            return false;
        }

        // colorFormat is still 0 on a first start, so this check only skips hardware when an
        // earlier attempt found no encoder and left -1.
        if (colorFormat >= 0 && createMediaCodec()) {
            config.speedLevel = 1;
            statusListener.onEncoderChosen(1, 1);
            return true;
        }
        statusListener.onEncoderCreateFailed(1, 1);
        // Example: level 3 with MediaCodec failing and soft type 0 opening ends with level 0 and
        // onFallbackToSoftEncoder(0).
        if (initSoftEncoder(softEncoderType)) {
            config.speedLevel = softEncoderType == 1 ? 2 : 0;
            statusListener.onEncoderChosen(1, config.speedLevel);
            statusListener.onFallbackToSoftEncoder(config.speedLevel);
            return true;
        }
        return false;
    }

    public final boolean createMediaCodec() {
        // The color format and codecInfo are chosen before creating, so the codec made by name is
        // the one whose formats were inspected.
        setColorFormat();
        try {
            mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
            Log.w(TAG, "create MediaCodec win.");
        } catch (Exception e) {
            Log.e(TAG, "create vencoder failed.");
            e.printStackTrace();
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
            return false;
        }
        return true;
    }

    public final void configureFormat() {
        mediaFormat = MediaFormat.createVideoFormat(config.mimeType, config.height, config.width);

        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        // The interval is given in seconds: the key frame interval in frames divided by the frame
        // rate with integer division, e.g. 60 / 30 = 2 and 45 / 30 = 1; a frame rate of 0 throws
        // ArithmeticException.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval / config.frameRate);
        // KEY_LEVEL is set only from Android M up and takes config.sampleRate, while KEY_PROFILE
        // below takes config.channelCount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, config.sampleRate);
        }

        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, config.channelCount);

    }

    public final boolean initSoftEncoder(int useSoftEncoder) {
        // Creates the native context for the given soft type, pushes the config, then opens the
        // encoder; after a failed open jniContext stays set, and startEncoder closes it if no path
        // starts.
        jniContext = SSZEncoderUtils.initJniVideoContext(useSoftEncoder);
        setEncoderConfig();
        boolean startSuccess = SSZEncoderUtils.openSoftEncoder(jniContext);
        if (!startSuccess) {
            return false;
        }
        return true;
    }

    /*
    *    @Description:  use soft encode to encode video.
    */
    public final boolean encodeSoft(AudioChunk audioChunk, long realTimeUs) {
        ByteBuffer inputBuffer = null;
        // Input is prepared the same way as in encodeWithMediaCodec.
        if (audioChunk.format == ImageFormat.NV21) {
            inputBuffer = i420Buffer;
            SSZMediaNativeUtils.directByteBufferToI420(audioChunk.buffer, i420Buffer, config.height, config.width);
            inputBuffer.position(0);
            inputBuffer.limit(audioChunk.size);
        } else {
            inputBuffer = audioChunk.buffer;
            inputBuffer.position(audioChunk.offset);
            inputBuffer.limit(audioChunk.offset + audioChunk.size);

        }
        // 808596553 is the I420 fourcc
        int res = SSZEncoderUtils.softEncodeDirectBuffer(jniContext, bufferInfo, topBuffer, inputBuffer, audioChunk.offset, realTimeUs, 808596553, 808596553, config.height, config.width, false, 0);

        // res is used as the number of encoded bytes at the start of topBuffer.
        int outputLimit = res;
        // Zero or a negative value emits nothing, and the method still returns true.
        if (outputLimit > 0) {
            topBuffer.position(0);
            topBuffer.limit(outputLimit);
            // The slice shares topBuffer's memory, so a listener must use or copy the packet
            // before the next frame is encoded.
            emitOutput(topBuffer.slice(), bufferInfo);
        }

        return true;
    }

    @Override
    public boolean startEncoder() {
        if (tryStartEncoder()) {
            // Records the color format of the started path in config.cachedHash.
            config.cachedHash = getColorFormat();
            // Buffers are sized only after tryStartEncoder, because which ones are needed depends
            // on the path it settled on.
            allocateBuffers();
            listener.onFormatChanged(mediaFormat);
            if (statusListener != null) {
                statusListener.onEncoderStarted(1);
            }
            return true;
        } else {
            // Frees a native context left by a failed soft attempt.
            if (jniContext > 0) {
                SSZEncoderUtils.closeJniVideoContext(jniContext);
                jniContext = 0;
            }
            if (listener != null && config != null) {
                if (statusListener != null) {
                    statusListener.onEncoderStartFailed(1);
                }
            }

            return false;
        }
    }

    @Override
    public void release() {
        // Soft resources are freed only when the current level is a soft one; if stop or release
        // throws, the error is logged and mediaCodec keeps its value.
        if (config.speedLevel != 1 && jniContext > 0) {
            SSZEncoderUtils.closeSoftEncoder(jniContext);
            SSZEncoderUtils.closeJniVideoContext(jniContext);
            jniContext = 0;
        }

        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            } catch (Exception e) {
                Log.e(TAG, "VideoEncoder stop failed." + e.getMessage());
            }
        }
    }

    @Override
    public void setConfig(VideoConfig config) {
        // Only swaps the reference; the built format and any running codec keep the old values
        // until restart or startEncoder.
        this.config = config;
    }

    public final int mapColorFormat(int format) {
        // Maps 1 to 1, 2 to 2 and 8 to 3; any other value, including 0, becomes 1.
        int res;
        switch (format) {
            case 1:
                res = 1;
                break;
            case 2:
                res = 2;
                break;
            case 8:
                res = 3;
                break;
            default:
                res = 1;
        }
        return res;
    }

    public final void emitOutput(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        // Every packet from both paths goes out here, wrapped with type 2 and the shared
        // bufferInfo object, which is the same object on every call.
        listener.onEncodedPacket(this, new EncodedPacket(2, bb, bi));
    }

}
