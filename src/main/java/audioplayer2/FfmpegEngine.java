/*
 * Decodes one audio track with an FFmpeg-based software decoder and plays the PCM it produces
 * through an AudioTrackSink. prepare opens the extractor, picks the audio track, reads channel
 * count, encoding and sample rate, and starts the decoder and the sink; any failure calls
 * onPrepareFailed and returns false. Each renderFrame pushes at most one compressed sample into
 * the decoder while the sink's backlog is small, then drains the sink. The decoder calls
 * onAudioFrame, which writes each decoded block straight into the sink. inputEos marks the end of
 * input, and completion also waits for the sink to empty.
 */
package audioplayer2;

import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import app.videoprocess.DeviceChecker;
import app.videoprocess.PacketExtractor;

import audioplayer.AudioTrackSink;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FfmpegEngine implements SZFfmpegAudio.ISZFfmpegAuidoCallback, PlaybackEngine {
    public final String path;
    public PacketExtractor extractor;
    /**
     * bufferBytes is about one millisecond of 16-bit output; for 44100 Hz stereo it is 44100 * 4 /
     * 1000 = 176.
     */
    public int trackIndex, bufferBytes;
    /**
     * -1 until prepare reads the track format; prepare sets each output value equal to its input
     * counterpart.
     */
    public int channelCount = -1;
    public int outputChannelCount = -1;
    public int pcmEncoding = -1;
    public int outputPcmEncoding = -1;
    public int sampleRate;
    public int outputSampleRate;
    public SZFfmpegAudio decoder;
    public ByteBuffer inputBuffer;
    public AudioTrackSink resampler;
    /**
     * Set when the extractor runs out of samples; cleared again by a looping rewind or by seekTo.
     */
    public boolean inputEos = false;
    public final AudioMediaPlayer.PlaybackListener listener;
    public boolean looping;

    public FfmpegEngine(String data, AudioMediaPlayer.PlaybackListener listener, boolean looping) {
        path = data;
        this.listener = listener;
        this.looping = looping;
    }

    @Override
    public boolean prepare() {
        try {
            extractor = new PacketExtractor(DeviceChecker.isSupportedDevice());
            extractor.setDataSource(path);

            trackIndex = MediaUtils.selectAudioTrackWrapped(extractor);
            if (trackIndex < 0) {
                if (listener != null) {
                    listener.onPrepareFailed();
                }
                return false;
            }

            MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
            if (inputFormat == null) {
                if (listener != null) {
                    listener.onPrepareFailed();
                }
                return false;
            }

            // Audio properties.
            final int channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // Defaults to 16-bit PCM when the track does not state an encoding.
            int pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            if (inputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                pcmEncoding = inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
            }
            final int sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            this.channelCount = this.outputChannelCount = channelCount;
            this.pcmEncoding = this.outputPcmEncoding = pcmEncoding;
            this.sampleRate = this.outputSampleRate = sampleRate;
            // Falls back to 64 * 1024 = 65536 bytes when the track gives no maximum sample size.
            int inputMaxSize = 64 * 1024;
            if (inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                inputMaxSize = inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
            inputBuffer = ByteBuffer.allocateDirect(inputMaxSize).order(ByteOrder.nativeOrder());

            // Returns null for any MIME type other than MP3 and AAC, which makes prepare fail and
            // lets the player fall back to MediaCodecEngine.
            decoder = createFfmpegDecoder(inputFormat, this.outputSampleRate, this.outputChannelCount);
            if (decoder == null) {
                if (listener != null) {
                    listener.onPrepareFailed();
                }
                return false;
            }

            // Frame size counts 2 bytes per sample. The sink buffer is bufferBytes * 1024, e.g.
            // 176 * 1024 = 180224 bytes, about one second of 44100 Hz stereo.
            int bytesPerFrame = outputChannelCount * 2;
            bufferBytes = outputSampleRate * bytesPerFrame / 1000;
            resampler = new AudioTrackSink(outputSampleRate, outputChannelCount, bufferBytes * 1024);
            resampler.play();
            return true;

        } catch (Exception e) {
            new StringBuilder().append("AudioReencodeUltraWorker setUp with Exception:").append(e.getMessage());
            if (listener != null) {
                listener.onPrepareFailed();
            }
            return false;
        }
    }

    /**
     * The threshold is bufferBytes * 128, about 128 ms of audio (176 * 128 = 22528 bytes at 44100
     * Hz stereo); draining runs on every call, so buffered audio keeps flowing after input ends.
     */
    @Override
    public void renderFrame() {
        // Only feed the decoder while the sink's backlog is small
        if (resampler.getBufferedBytes() < bufferBytes * 128) {
            feedInput();
        }
        drainResampler();
    }

    /**
     * The callback is registered before start so decoded frames reach onAudioFrame; csd-0, when
     * present, is the codec-specific setup data and is also handed over before start.
     */
    public final SZFfmpegAudio createFfmpegDecoder(MediaFormat inputFormat, int sampleRate, int channelCount) throws IOException {
        String inputMime = inputFormat.getString(MediaFormat.KEY_MIME);
        String codecName = mimeToFfmpegCodec(inputMime);
        if (TextUtils.isEmpty(codecName)) {
            return null;
        }
        SZFfmpegAudio ffmpeg = new SZFfmpegAudio(codecName, sampleRate, channelCount);
        ffmpeg.setCallback(this);
        ByteBuffer csd0 = inputFormat.getByteBuffer("csd-0");
        if (csd0 != null) {
            ffmpeg.setInitialData(csd0);
        }
        ffmpeg.start();
        return ffmpeg;
    }

    @Override
    public void setVolume(float volume) {
        if (resampler != null) {
            resampler.setVolume(volume);
        }
    }

    @Override
    public void flush() {
        if (resampler != null && resampler.getPlayState() != 3) {
            resampler.flush();
        }
        decoder.flush();
    }

    /**
     * Reads one sample per call, and a negative size queues nothing. When advance fails the track
     * is finished: with looping the extractor rewinds to the start and feeding continues, but
     * onPlaybackComplete fires either way, once per pass.
     */
    public final void feedInput() {
        if (inputEos == false) {
            int size = extractor.readSampleData(inputBuffer, 0);
            long pts = extractor.getSampleTime();
            if (size >= 0) {
                decoder.queueInputBuffer(inputBuffer, 0, size, pts, extractor.getSampleFlags());
            }
            if (!extractor.advance()) {
                inputEos = true;
                if (looping) {
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    inputEos = false;
                }
                if (listener != null) {
                    listener.onPlaybackComplete();
                }
            }
        }
    }

    public final void drainResampler() {
        if (resampler != null) {
            this.resampler.drain();
        }
    }

    /**
     * Releases extractor, decoder and sink in that order and nulls each; an exception ends the
     * teardown silently.
     */
    @Override
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (decoder != null) {
                decoder.stop();
                decoder.release();
                decoder = null;
            }
            if (resampler != null) {
                resampler.stop();
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * pos is in ms, so 1500 seeks to the sync sample at or before 1500000 us; clearing inputEos
     * restarts feeding after the track had ended.
     */
    @Override
    public void seekTo(long pos) {
        if (resampler != null) {
            resampler.flush();
        }
        if (null != extractor) {
            inputEos = false;
            extractor.seekTo(TimeUnit.MILLISECONDS.toMicros(pos), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            if (listener != null) {
                listener.onSeekComplete();
            }
        }
    }

    /**
     * Any other MIME type returns null, which createFfmpegDecoder treats as unsupported.
     */
    public static String mimeToFfmpegCodec(String mime) {
        switch (mime) {
            case "audio/mpeg":
                return "mp3";
            case "audio/mp4a-latm":
                return "aac";
            default:
                return null;
        }
    }

    /**
     * With looping on when the track ends, inputEos is reset at once, so this stays false.
     */
    @Override
    public boolean isCompleted() {
        return inputEos && resampler.hasNoPendingChunks();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public long getCurrentPosition() {
        return this.resampler.getLastPresentationTimeUs();
    }

    @Override
    public void onAudioFrame(long data, int size, long timestampUs, int flags) {
        this.resampler.writeDirect(data, 0, size, timestampUs);
    }

    /**
     * Output format changes are not acted on; the sink keeps the rate and channel count chosen in
     * prepare.
     */
    @Override
    public void onAudioOutputFormatChange(int sampleRate, int channelCount) {
        new StringBuilder().append("AudioOutputFormatChange:").append(sampleRate).append(" channelCount:").append(channelCount);
    }
}
