/*
 * Encodes PCM buffers to AAC through a native encoder handle and writes each encoded frame to the
 * muxer's audio track. setUp must run first: it opens the handle, builds the output MediaFormat,
 * fixes the frame size and duration from params, and adds the audio track to the muxer.
 * encodeBuffer then splits each PCM buffer into frame-sized pieces, and release closes the handle.
 */
package app.audio.worker;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

import media.AudioConfig;

public class AudioEncoder2 {

    public final AudioConfig config;

    public final FaststartMuxer muxer;
    public final ProcessHandler listener;

    /**
     * Metadata reused for each encoded frame written to the muxer; the encodeBuffer parameter with
     * the same name holds the incoming PCM metadata instead.
     */
    public MediaCodec.BufferInfo bufferInfo = null;
    public ByteBuffer rcvAudioData;
    public long encoderHandle;
    public int frameSize; // 每帧 PCM 填充大小
    public long frameDurationUs; // 一帧播放时长 微秒

    public MediaFormat outputFormat = null;

    public boolean isOutputEos = false;
    public long lastTimeUs = -1;

    public AudioEncodeParams params;

    public AudioEncoder2(AudioConfig config, FaststartMuxer muxer, ProcessHandler listener, AudioEncodeParams params) {
        this.config = config;
        this.muxer = muxer;
        this.listener = listener;
        this.params = params;
    }

    public boolean setUp() {
        try {
            encoderHandle = SSZEncoderUtils.aacOpen(params.sampleRate, params.channelCount, config.bitrate);
            if (encoderHandle <= 0L) {
                // A non-positive handle means the encoder did not open; no format or track is
                // created in that case.
                return false;
            }
            rcvAudioData = ByteBuffer.allocateDirect(768 * params.channelCount * 2);
            // 编码器格式设置
            outputFormat = MediaFormat.createAudioFormat(config.mimeType, params.sampleRate, params.channelCount);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.channelCount);
            }
            outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, params.maxInputSize);
            // 编码数据
            bufferInfo = new MediaCodec.BufferInfo();
            // 16bit
            frameSize = 1024 * params.channelCount * 2;
            // Duration of 1024 samples in microseconds, computed in integer math: 48000 Hz gives
            // 21333 and 44100 Hz gives 23219.
            frameDurationUs = (1024 * 1000 * 1000) / params.sampleRate;

            // The track is added last, so any earlier failure leaves the muxer without an audio
            // track from this encoder.
            muxer.addTrack(outputFormat, SampleType.AUDIO);

            return true;
        } catch (Exception e) {
            new StringBuilder().append("AudioReencodeUltraWorker setUp with Exception:").append(e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }

            return false;
        }

    }

    /**
     * 解码后 回调出的 PCM 再重新编码成 aac 并写入复用器
     *
     * @param pcmBuffer  PCM 数据
     * @param bufferInfo PCM 数据的偏移、大小、时间戳和标志
     */
    public void encodeBuffer(ByteBuffer pcmBuffer, MediaCodec.BufferInfo bufferInfo) {

        int srcLength = bufferInfo.size;
        long outputPts = bufferInfo.presentationTimeUs;

        int len = 0;
        int srcOffset = bufferInfo.offset;
        // Whole frames are encoded while more than one frame's bytes remain, so a buffer of
        // exactly frameSize goes to the tail call below. For stereo, frameSize is 4096: a
        // 10000-byte buffer gets two loop passes that use 8192 bytes, and the tail encodes the
        // last 1808.
        while (srcLength > frameSize) {

            len = SSZEncoderUtils.aacSoftEncodeDirectBuffer(encoderHandle, bufferInfo, rcvAudioData,
                    pcmBuffer, srcOffset, frameSize, outputPts);
            srcOffset += frameSize;
            srcLength -= frameSize;
            // The time advances before the frame is written, so each frame carries the input time
            // plus one frameDurationUs for every frame encoded so far.
            outputPts += frameDurationUs;
            if (len > 0) {
                this.bufferInfo.offset = 0;
                this.bufferInfo.size = len;
                this.bufferInfo.presentationTimeUs = outputPts;
                rcvAudioData.position(0);
                rcvAudioData.limit(len);
                lastTimeUs = outputPts;
                muxer.writeSampleData(SampleType.AUDIO, rcvAudioData, this.bufferInfo);
            }

        }

        // The tail is stamped one frame after the current time and does not update lastTimeUs.
        if (srcLength > 0) {

            len = SSZEncoderUtils.aacSoftEncodeDirectBuffer(encoderHandle, bufferInfo, rcvAudioData,
                    pcmBuffer, srcOffset, srcLength, outputPts);
            if (len > 0) {
                this.bufferInfo.offset = 0;
                this.bufferInfo.size = len;
                this.bufferInfo.presentationTimeUs = outputPts + frameDurationUs;
                rcvAudioData.position(0);
                rcvAudioData.limit(len);
                muxer.writeSampleData(SampleType.AUDIO, rcvAudioData, this.bufferInfo);
            }

        }

        // The end-of-stream flag comes from the input metadata, whether or not any data was
        // written.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            isOutputEos = true;
        }

    }

    public void release() {
        if (encoderHandle > 0L) {
            SSZEncoderUtils.aacClose(encoderHandle);
            encoderHandle = 0L;
        }
    }

    public long getLastTimeUs() {
        return lastTimeUs;
    }

    public boolean isOutputEos() {
        return isOutputEos;
    }
}
