/*
 * Encodes PCM audio chunks to AAC through one of two paths chosen by config.softEncodeEnabled: a
 * native encoder reached through SSZEncoderUtils, or a MediaCodec. start runs configureEncoder,
 * which derives chunk sizes, builds the MediaFormat and opens the preferred path, falling back to
 * the other one. It then runs allocateBuffer for whichever path ended up open and sends the format
 * to the callback. After that, encode hands every packet to callback.onOutput as type 1, and
 * restart chains stopCodec and start.
 */
package media.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.encode.AudioConfig;
import com.dalveren.sz.videoutils.SSZEncoderUtils;
import media2.AudioRecordUtil;
import frame.AudioChunk;
import frame.EncodedPacket;
import core.Encoder;
import core.EncoderStatusListener;

import java.nio.ByteBuffer;

public class AacEncoder implements Encoder {
    public MediaFormat format;
    public AudioConfig config;
    public MediaCodec codec;
    /**
     * Reused for every packet on both paths: dequeueOutputBuffer fills it for MediaCodec, and
     * emitOutput overwrites it before each native packet.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public Encoder.EncoderListener callback;
    public EncoderStatusListener listener;


    /**
     * Equals 1024 * channelCount * 2 bytes, the largest piece handed to the native encoder per
     * call; stereo gives 4096.
     */
    public int frameBytes;
    /**
     * The timestamp step between native pieces, 1024000000 / sampleRate with integer division;
     * 44100 Hz gives 23219 microseconds.
     */
    public long frameDurationUs;
    public ByteBuffer sampleBuffer;
    /**
     * Handle returned by aacOpen; a value above 0 means a native encoder is open, and closing
     * resets it to 0.
     */
    public long nativeEncoder;

    public AacEncoder(AudioConfig config, Encoder.EncoderListener listener,
                      EncoderStatusListener statusListener) {
        this.config = config;
        callback = listener;
        this.listener = statusListener;
    }

    public boolean encode(AudioChunk data) {
        if (config.softEncodeEnabled) {
            // The native encoder is fed in chunks of at most frameBytes.
            int bufferOffset = data.offset;
            int bytes;
            int inputLeft = data.size;
            long presentationTimeUs = data.timestampUs;
            // The strict > sends a piece of exactly frameBytes through the tail call below. With
            // frameBytes 4096, a 10000-byte chunk goes as 4096, 4096, then 1808 bytes, and the
            // timestamp rises by frameDurationUs after each full piece.
            while (inputLeft > frameBytes) {
                bytes = SSZEncoderUtils.aacSoftEncodeDirectBuffer(
                        nativeEncoder, bufferInfo, sampleBuffer, data.buffer,
                        bufferOffset, frameBytes, presentationTimeUs);
                bufferOffset += frameBytes;
                inputLeft -= frameBytes;
                presentationTimeUs += frameDurationUs;
                // A positive return is the count of encoded bytes now in sampleBuffer, and 0 sends
                // nothing and continues. A negative value returns false, which makes the pipeline
                // restart the encoder, and pieces already emitted stay emitted.
                if (bytes > 0) {
                    emitOutput(bytes, bufferInfo.presentationTimeUs);
                } else if (bytes < 0){
                    return false;
                }
            }
            if (inputLeft > 0) {
                if ((bytes = SSZEncoderUtils.aacSoftEncodeDirectBuffer(
                        nativeEncoder, bufferInfo, sampleBuffer, data.buffer,
                        bufferOffset, inputLeft, presentationTimeUs)) > 0) {
                    emitOutput(bytes, bufferInfo.presentationTimeUs);
                } else if (bytes < 0){
                    return false;
                }
            }
        } else {
            try {
                ByteBuffer[] inputBuffers = codec.getInputBuffers();
                ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                // Timeout -1 blocks until an input buffer is free.
                int index = codec.dequeueInputBuffer(-1);
                if (index >= 0) {
                    ByteBuffer buffer = inputBuffers[index];
                    buffer.clear();
                    // Bounding the caller's buffer makes put copy exactly size bytes; the caller's
                    // position ends at that limit.
                    data.buffer.position(data.offset);
                    data.buffer.limit(data.offset + data.size);
                    buffer.put(data.buffer);
                    codec.queueInputBuffer(index, 0, data.size, data.timestampUs, 0);
                }
                // Timeout 0 drains only output that is ready now; any negative status ends the
                // loop until the next encode call.
                while ((index = codec.dequeueOutputBuffer(bufferInfo, 0)) >= 0) {
                    emitBuffer(outputBuffers[index], bufferInfo);
                    // The buffer goes back to the codec as soon as onOutput returns, so consumers
                    // must finish with it inside that call.
                    codec.releaseOutputBuffer(index, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public final boolean configureEncoder() {
        if (callback == null || config == null) {
            return false;
        }
        frameBytes = 1024 * config.channelCount * 2;
        frameDurationUs = 1024000000 / config.sampleRate;
        format = MediaFormat.createAudioFormat(config.mimeType,
                config.sampleRate, config.channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,
                (int)(2.0f * AudioRecordUtil.getMinBufferSize(config)));
        format.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // The preferred path is tried first, then the other one. When the fallback succeeds,
        // softEncodeEnabled is rewritten on the shared config so that encode, allocateBuffer and
        // later restarts follow the path actually opened. If both fail, the method returns false.
        if (config.softEncodeEnabled) {
            if (!openSoftEncoder()) {
                if (listener != null) listener.onStateFallback(0, 4);
                if (!startCodec()) {
                    return false;
                }
                config.softEncodeEnabled = false;
                if (listener != null) listener.onStateChanged(0, 8);
            } else {
                if (listener != null) listener.onStateChanged(0, 4);
            }
        } else {
            if (!startCodec()) {
                if (listener != null) listener.onStateFallback(0, 8);
                if (!openSoftEncoder()) {
                    return false;
                }
                config.softEncodeEnabled = true;
                if (listener != null) listener.onStateChanged(0, 4);
            } else {
                if (listener != null) listener.onStateChanged(0, 4);

            }
        }
        return true;
    }

    public final boolean openSoftEncoder() {
        nativeEncoder = SSZEncoderUtils.aacOpen(
                config.sampleRate,
                config.channelCount,
                config.bitrate
        );
        return nativeEncoder > 0;
    }

    public final boolean startCodec() {
        try {
            codec = MediaCodec.createEncoderByType(config.mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }
        return false;
    }

    public final void allocateBuffer() {
        if (config.softEncodeEnabled) {
            // Allocates 768 * channelCount * 2 bytes, 1536 for mono; nothing is allocated on the
            // MediaCodec path, which never calls emitOutput.
            sampleBuffer = ByteBuffer.allocateDirect(
                    768 * config.channelCount * 2);
        }
    }

    public boolean start() {
        if (configureEncoder()) {
            allocateBuffer();
            // Must come before any packet, because FrameDispatcher drops packets until this call
            // has given it one index per processor.
            callback.onAudioFormat(format);
            if (listener != null) {
                listener.onStarted(0);
            }
            return true;
        } else {
            if (nativeEncoder > 0) {
                SSZEncoderUtils.aacClose(nativeEncoder);
                nativeEncoder = 0;
            }
            if (listener != null) {
                listener.onStartFailed(0);
            }
        }
        return false;
    }

    public void stopCodec() {
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
                codec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (nativeEncoder > 0) {
            SSZEncoderUtils.aacClose(nativeEncoder);
            nativeEncoder = 0;
        }
    }

    /**
     * Forcing only sets the preference; configureEncoder can still fall back to MediaCodec, and
     * start re-sends the format.
     */
    public boolean restart(boolean forceSoftEncode) {
        stopCodec();
        if (forceSoftEncode && config != null) {
            config.softEncodeEnabled = true;
        }
        return start();
    }

    public void reset() {

    }

    public void emitOutput(int bytes, long timestampUs) {
        // The slice covers bytes 0 to bytes and shares sampleBuffer's storage, which is handed to
        // the next native call again.
        sampleBuffer.position(0);
        sampleBuffer.limit(bytes);
        ByteBuffer output = sampleBuffer.slice();
        bufferInfo.offset = 0;
        bufferInfo.size = bytes;
        bufferInfo.presentationTimeUs = timestampUs;
        bufferInfo.flags = 0;
        callback.onOutput(this, new EncodedPacket(1,
                output, bufferInfo));
    }

    public final void emitBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        callback.onOutput(this, new EncodedPacket(1,
                buffer, info));
    }

    /**
     * encode reads softEncodeEnabled from whichever config is current, while frameBytes, format
     * and the open encoder are only derived in configureEncoder. A new config therefore takes full
     * effect only at the next start or restart.
     */
    public void setConfig(AudioConfig config) {
        this.config = config;
    }
}
