/*
 * Decodes one audio track of a file within a start/end window and reports each decoded frame to a
 * FrameCallback tagged with its stream id. setUp opens a PacketExtractor, seeks to startUs and
 * starts an SZFfmpegAudio decoder whose callbacks come back into onAudioFrame. The caller then
 * calls step until isFinished is true, and finally release. Each step handles one packet, and the
 * window repeats by seeking back and growing offsetUs until the output time passes durationUs.
 */
package app.audio.worker;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import app.videoprocess.DeviceChecker;
import app.videoprocess.PacketExtractor;
import app.videoprocess.ProcessHandler;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.utils.MediaUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import media.AudioConfig;

public class AudioDecoder implements SZFfmpegAudio.ISZFfmpegAuidoCallback {
    public final String path;
    public final AudioConfig config;
    public final ProcessHandler listener;
    public final FrameCallback frameListener;
    public final int streamId;

    public SZFfmpegAudio ffmpegAudio;
    public ByteBuffer inputBuffer;

    public PacketExtractor extractor;

    public boolean finished = false;
    public int trackIndex;
    public long durationUs;
    /**
     * Total time added by earlier passes over the window; each wrap adds endUs - startUs.
     */
    public long offsetUs = 0;

    public long startUs;
    public long endUs;

    public AudioDecoder(String videoPath, AudioConfig config, ProcessHandler process, FrameCallback frameCallback, int streamId, long durationUs, long startUs, long endUs) {
        path = videoPath;
        this.durationUs = durationUs;
        this.startUs = startUs;
        this.endUs = endUs;
        listener = process;
        frameListener = frameCallback;
        this.streamId = streamId;
        this.config = config;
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

    public boolean isFinished() {
        return finished;
    }

    public void step() {
        feedInput();
    }

    public final void feedInput() {
        if (finished) {
            return;
        }

        // setUp leaves trackIndex negative when the file has no audio track, so the first step
        // sends one empty end-of-stream frame straight to the callback and never touches the
        // extractor.
        if (trackIndex < 0) {
            // no audio
            onAudioFrame(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            finished = true;
            return;
        }

        int size = extractor.readSampleData(inputBuffer, 0);

        long extractPts = this.extractor.getSampleTime();
        // Output time of the packet. With startUs 1,000,000 and endUs 3,000,000, the first pass
        // gives 0 to 2,000,000; after one wrap offsetUs is 2,000,000 and the same packets give
        // 2,000,000 to 4,000,000.
        long pts = extractPts - startUs + offsetUs;

        // Once the output time passes durationUs, an empty input carrying that time is queued and
        // the decoder takes no more packets; the current packet is dropped.
        if (pts > durationUs) {
            ffmpegAudio.queueInputBuffer(null, 0, 0, pts, 0);
            finished = true;
            return;
        } else if (extractPts > endUs) {
            this.extractor.seekTo(startUs, 0);
            offsetUs += endUs - startUs;

        } else if (size >= 0) {
            ffmpegAudio.queueInputBuffer(inputBuffer, 0, size, pts, extractor.getSampleFlags());
        }


        // Running off the end of the file wraps the same way as passing endUs.
        if (!this.extractor.advance()) {
            this.extractor.seekTo(startUs, 0);
            offsetUs += endUs - startUs;
        }
    }

    @Override
    public void onAudioFrame(long pts, int size, long ts, int flags) {
        if (frameListener != null) {
            frameListener.onFrame(pts, size, streamId, flags);
        }
    }

    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (ffmpegAudio != null) {
                ffmpegAudio.stop();
                ffmpegAudio.release();
                ffmpegAudio = null;
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onAudioOutputFormatChange(int sampleFmt, int channelCount) {

    }


    public boolean setUp() {
        try {
            extractor = new PacketExtractor(DeviceChecker.isSupportedDevice());
            extractor.setDataSource(path);

            trackIndex = MediaUtils.selectAudioTrackWrapped(extractor);
            if (trackIndex < 0) {
                // A missing audio track is not a failure here; feedInput handles it by ending the
                // stream at once.
                return true;
            }

            MediaFormat sourceFormat = extractor.getTrackFormat(trackIndex);
            if (sourceFormat == null) {
                return false;
            }

            extractor.seekTo(startUs, 0);

            // 12 为立体声声道掩码
            int outputChannelCount = (config.profile == 12) ? 2 : 1;

            ffmpegAudio = createFfmpegAudio(sourceFormat, config.sampleRate, outputChannelCount);
            if (ffmpegAudio == null) {
                return false;
            }

            // Packets are read into this buffer, so it is sized from the track's maximum input
            // size when the track gives one, and is 64 KiB otherwise.
            int maxSampleSize = 1024 * 64;
            if (sourceFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxSampleSize = (int) sourceFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
            inputBuffer = ByteBuffer.allocateDirect(maxSampleSize)
                    .order(ByteOrder.nativeOrder());

            return true;
        } catch (Exception e) {
            new StringBuilder().append("AudioReencodeUltraWorker setUp with Exception:").append(e.getMessage());
            if (listener != null) {
                listener.sendError(e);
            }
        }

        return false;
    }

    /**
     * Maps the track MIME type to a decoder name; any other type gives null, which makes
     * createFfmpegAudio return null and setUp fail.
     */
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
}
