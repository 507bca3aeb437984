/*
 * Re-encodes the audio track of config.outputPath to AAC on its own thread, looping the startTime
 * to endTime window until durationUs of output has reached the muxer. run calls setUp, then step
 * until finished, then reports done or cancel and always releases. Each step feeds one packet to
 * an SZFfmpegAudio decoder. Decoded frames return through onAudioFrame, pass through an
 * FfmpegAudioFilter resampler into inputBuffer, and encodeChunk cuts them into AAC frames written
 * to the muxer, with progress sent every tenth frame. inputBuffer carries compressed packets in
 * and resampled PCM back out.
 */
package app.audio.worker;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import app.videoprocess.DeviceChecker;
import app.videoprocess.FaststartMuxer;
import app.videoprocess.PacketExtractor;
import app.videoprocess.ProcessHandler;

import com.dalveren.sz.ffmpeg.FfmpegAudioFilter;
import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import media.AudioConfig;

public class AudioResampleWorker extends BaseMediaThread implements SZFfmpegAudio.ISZFfmpegAuidoCallback {

    public final AudioConfig config;
    public final ProcessHandler processHandler;
    public final FaststartMuxer muxer;

    public PacketExtractor extractor;
    public SZFfmpegAudio ffmpegAudio;
    public ByteBuffer inputBuffer;
    /**
     * Metadata reused for every encoded frame written to the muxer; its flags are reset to 0 each
     * time.
     */
    public MediaCodec.BufferInfo bufferInfo = null;

    public boolean finished = false;
    public int trackIndex;
    public int channelCount = -1;
    public int outChannelCount = -1;
    public int pcmEncoding = -1;
    public int outPcmEncoding = -1;
    public int sampleRate;
    public int outSampleRate;
    public ByteBuffer outputBuffer;
    public long encoderHandle;
    public FfmpegAudioFilter resampleFilter;

    public int frameSize; // 每帧 PCM 填充大小
    public long frameDurationUs; // 一帧播放时长 微秒

    public final long durationUs;
    /**
     * Time added to packet times by earlier passes over the window; it starts at the constructor's
     * value and grows by endTime - startTime on each wrap.
     */
    public long offsetUs;
    public int frameCount = 0;

    public AudioResampleWorker(AudioConfig config, FaststartMuxer muxer, ProcessHandler process, long offsetUs) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.processHandler = process;
        this.muxer = muxer;
        this.offsetUs = offsetUs;

        // Total output length; feeding stops once a packet's output time exceeds it.
        durationUs = this.config.stopTime - this.config.startBias;
    }

    public final SZFfmpegAudio createFfmpegAudio(MediaFormat audioFormat, int sampleRate, int channelCount) throws IOException {
        String codecName = toCodecName(audioFormat.getString(MediaFormat.KEY_MIME));
        if (TextUtils.isEmpty(codecName)) {
            return null;
        }

        SZFfmpegAudio ffAudio = new SZFfmpegAudio(codecName, sampleRate, channelCount);
        ffAudio.setCallback(this);
        ByteBuffer csd0 = audioFormat.getByteBuffer("csd-0");
        if (csd0 != null) {
            ffAudio.setInitialData(csd0);
        }

        ffAudio.start();
        return ffAudio;
    }

    public final void processUntilDone() {
        for (; !finished; ) {
            step();
        }
    }

    public final void encodeChunk(ByteBuffer pcm, int srcOffset, int srcLength, long chunkPts) {


        // Whole frames are encoded while more than frameSize bytes remain, and the rest, including
        // a buffer of exactly frameSize, goes to the final call. For mono, frameSize is 2048: 5000
        // bytes get two passes that use 4096 bytes, and the last call encodes 904.
        while (srcLength > frameSize) {
            int len = SSZEncoderUtils.aacSoftEncodeDirectBuffer(
                    encoderHandle, bufferInfo, outputBuffer, pcm, srcOffset, frameSize, chunkPts);

            srcOffset += frameSize;
            srcLength -= frameSize;
            if (len > 0) {
                currentPresentationMs = chunkPts;
                outputBuffer.position(0);
                outputBuffer.limit(len);
                bufferInfo.offset = 0;
                bufferInfo.size = len;
                bufferInfo.presentationTimeUs = chunkPts;
                bufferInfo.flags = 0;

                muxer.writeSampleData(SampleType.AUDIO, outputBuffer, bufferInfo);
            }
            // The time advances for each frame consumed even when the encoder returned no data, so
            // later frames keep their spacing.
            chunkPts += frameDurationUs;

            // Called for every consumed frame, so the counter in outputProgress also counts frames
            // that produced no output.
            outputProgress();
        }

        if (srcLength > 0) {
            int len = SSZEncoderUtils.aacSoftEncodeDirectBuffer(
                    encoderHandle, bufferInfo, outputBuffer, pcm, srcOffset, srcLength, chunkPts);
            if (len > 0) {
                currentPresentationMs = chunkPts;
                outputBuffer.position(0);
                outputBuffer.limit(len);
                bufferInfo.offset = 0;
                bufferInfo.size = len;
                bufferInfo.presentationTimeUs = chunkPts;
                bufferInfo.flags = 0;

                muxer.writeSampleData(SampleType.AUDIO, outputBuffer, bufferInfo);
                outputProgress();
            }
        }

    }

    public final void feedDecoder() {
        if (finished) {
            return;
        }

        int size = extractor.readSampleData(inputBuffer, 0);

        long extractPts = this.extractor.getSampleTime();
        // Output time of the packet. With startTime 1,000,000 and endTime 3,000,000, the first
        // pass gives 0 to 2,000,000, and after one wrap the same packets give 2,000,000 to
        // 4,000,000.
        long pts = extractPts - config.startTime + offsetUs;
        // Past the requested length the decoder gets an end-of-stream input, and the loop in
        // processUntilDone ends after this step.
        if (pts > durationUs) {
            finished = true;
            ffmpegAudio.queueInputBuffer(null, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else if (extractPts > config.endTime) {
            this.extractor.seekTo(config.startTime, 0);
            offsetUs += config.endTime - config.startTime;
        } else if (size >= 0) {
            ffmpegAudio.queueInputBuffer(inputBuffer, 0, size, pts, extractor.getSampleFlags());
        }

        // Reaching the end of the file wraps in the same way.
        if (!this.extractor.advance()) {
            this.extractor.seekTo(config.startTime, 0);
            offsetUs += config.endTime - config.startTime;
        }
    }

    public final void initResampler(int sampleRate, int channelCount) {
        if (resampleFilter != null) {
            resampleFilter.release();
            resampleFilter = null;
        }

        resampleFilter = new FfmpegAudioFilter();
        // Converts 16-bit PCM (2 is AudioFormat.ENCODING_PCM_16BIT) at the given rate and channel
        // count to the output rate, channel count and encoding, passing config.queueSize to the
        // filter.
        int result = resampleFilter.initConvert(
                sampleRate, channelCount, toFilterFormat(2),
                outSampleRate, outChannelCount, toFilterFormat(outPcmEncoding),
                config.queueSize);
        // A non-zero result drops the filter, and onAudioFrame then encodes nothing.
        if (result != 0) {
            resampleFilter.release();
            resampleFilter = null;
        }
    }

    public long step() {
        if (finished) return -1;
        feedDecoder();
        // Returns -1 once finished; otherwise returns the time of the last written frame, clamped
        // to 0.
        return currentPresentationMs < 0 ? 0 : currentPresentationMs;
    }

    @Override
    public void onAudioFrame(long pts, int size, long ts, int flags) {
        if (size <= 0) {
            return;
        }

        // A negative decoder time is clamped to 0 before it becomes the chunk's start time.
        long ptsUs = ts < 0 ? 0 : ts;

        int len = 0;
        // Without a resampler, len stays 0, so encodeChunk writes nothing for this frame.
        if (resampleFilter != null) {
            len = resampleFilter.processResampleDirect(pts, size, inputBuffer);
            inputBuffer.position(0);
            inputBuffer.limit(len);
        }

        encodeChunk(inputBuffer, 0, len, ptsUs);
    }

    public final void outputProgress() {
        frameCount++;
        if (frameCount % 10 != 0) {
            return;
        }

        // Percent of durationUs reached by the last written time; 5,000,000 of 10,000,000 gives
        // 50. It is sent only on every tenth call.
        int progress = (int) (currentPresentationMs / (durationUs * 1.0f) * 100);
        if (processHandler != null) {
            processHandler.sendProgress(progress);
        }

    }

    @Override
    public void onAudioOutputFormatChange(int sampleFmt, int channelCount) {
        new StringBuilder().append("onAudioutputFormatChange:").append(sampleFmt).append(" ,channel:").append(channelCount);
    }

    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (ffmpegAudio != null) {
                ffmpegAudio.release();
                ffmpegAudio = null;
            }

            // Closed only while the handle is positive, then zeroed so a second release skips it.
            if (encoderHandle > 0) {
                SSZEncoderUtils.aacClose(encoderHandle);
                encoderHandle = 0L;
            }

            if (resampleFilter != null) {
                resampleFilter.release();
                resampleFilter = null;
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void run() {
        try {
            boolean setupSuccess = setUp();
            if (setupSuccess) {
                processUntilDone();
                if (isInterrupted()) {
                    if (processHandler != null) {
                        processHandler.sendCancel();
                    }
                } else {
                    if (processHandler != null) {
                        processHandler.sendVideoDone();
                    }
                }
            } else {
                if (processHandler != null) {
                    processHandler.sendErrorText("AudioEngineResampleWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
            new StringBuilder().append("AudioEngineResampleWorker run with Exception:").append(e.getMessage());
            if (processHandler != null) {
                processHandler.sendError(e);
            }
        }

        // Runs after success, failure and exceptions alike, because the catch above does not
        // rethrow.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new PacketExtractor(DeviceChecker.isSupportedDevice());
            extractor.setDataSource(config.outputPath);
            trackIndex = MediaUtils.selectAudioTrackWrapped(extractor);
            // A file without an audio track counts as a setup failure.
            if (trackIndex < 0) {
                return false;
            }

            MediaFormat sourceFormat = extractor.getTrackFormat(trackIndex);
            if (sourceFormat == null) {
                return false;
            }

            channelCount = sourceFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            pcmEncoding = sourceFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
                    ? MediaUtils.toChannelCount(sourceFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)) : AudioFormat.ENCODING_PCM_16BIT;
            sampleRate = sourceFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int srcMaxInputSize = sourceFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? sourceFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 8096;
            extractor.seekTo(config.startTime, 0);

            // 12 为立体声声道掩码
            outChannelCount = (config.profile == 12) ? 2 : 1;
            outPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            // 输出设置，编码器格式设置
            MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, outChannelCount);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outputFormat.setInteger(MediaFormat.KEY_PROFILE, config.channelCount);
            }
            outSampleRate = config.sampleRate;
            // Scales the source maximum input size by the ratio of output to input PCM byte rates
            // and rounds up. For 8096 bytes, with 44100 Hz stereo 16-bit in and 48000 Hz mono
            // 16-bit out, this gives 8096 × 96000 / 176400 ≈ 4406.
            outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (int) Math.ceil(srcMaxInputSize * (outSampleRate * bytesPerSample(outPcmEncoding) * outChannelCount * 1.0f / (sampleRate * bytesPerSample(pcmEncoding) * channelCount))));

            encoderHandle = SSZEncoderUtils.aacOpen(config.sampleRate, outChannelCount, config.bitrate);
            if (encoderHandle <= 0L) {
                return false;
            }
            // 16bit
            frameSize = 1024 * outChannelCount * 2;
            // Duration of 1024 samples in microseconds, with integer division: 48000 Hz gives
            // 21333.
            frameDurationUs = (1024 * 1000 * 1000) / config.sampleRate;
            outputBuffer = ByteBuffer.allocateDirect(768 * outChannelCount * 2);

            // The decoder is given the output rate and channel count, and the resampler below is
            // built from the same values.
            ffmpegAudio = createFfmpegAudio(sourceFormat, config.sampleRate, outChannelCount);
            if (ffmpegAudio == null) {
                return false;
            }

            // Room for 100 ms of 16-bit PCM in the output format; 48000 Hz stereo gives 192000 /
            // 1000 × 100 = 19200 bytes. Compressed packets are also read into this buffer.
            inputBuffer = ByteBuffer.allocateDirect((config.sampleRate * outChannelCount * 2) / 1000 * (int) (100))
                    .order(ByteOrder.nativeOrder());
            // A failed resampler does not fail setup; the worker then runs but writes no audio.
            initResampler(config.sampleRate, outChannelCount);
            bufferInfo = new MediaCodec.BufferInfo();

            // The audio track is added only after every resource has opened, so an early return
            // leaves the muxer untouched.
            muxer.addTrack(outputFormat, SampleType.AUDIO);

            return true;
        } catch (Exception e) {
            new StringBuilder().append("AudioReencodeUltraWorker setUp with Exception:").append(e.getMessage());
            if (processHandler != null) {
                processHandler.sendError(e);
            }
        }

        return false;
    }

    public static String toCodecName(String mime) {
        switch (mime) {
            case MediaFormat.MIMETYPE_AUDIO_MPEG:
                return "mp3";
            case MediaFormat.MIMETYPE_AUDIO_AAC:
            case "audio/ffmpeg":
                return "aac";
            default:
                return null;
        }
    }

    /**
     * Bytes per PCM sample for the encoding; any unknown encoding counts as 2.
     */
    public final int bytesPerSample(int pcmEncoding) {
        if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
            return 1;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
            return 2;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
            return 4;
        }
        return 2;
    }

    // 返回 FFmpeg 的 AVSampleFormat：0 为 U8，1 为 S16，3 为 FLT
    public final int toFilterFormat(int encoding) {
        if (encoding == AudioFormat.ENCODING_PCM_8BIT) {
            return 0;
        } else if (encoding == AudioFormat.ENCODING_PCM_16BIT) {
            return 1;
        } else if (encoding == AudioFormat.ENCODING_PCM_FLOAT) {
            return 3;
        }
        return 1;
    }
}
