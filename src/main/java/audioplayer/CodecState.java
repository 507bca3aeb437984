/*
 * Decodes one audio track of a clip with MediaCodec and plays it through an AudioTrackSink,
 * looping the source range to fill the clip length. setUp opens the extractor, picks the audio
 * track, starts the decoder and seeks to the clip start. After that, step is called repeatedly to
 * dequeue buffers, feed samples while the sink is under the throttle, and pass decoded output to
 * the sink, which is created on the first audio format change. timeOffsetUs grows by one
 * source-range length at each wrap, so queued timestamps keep rising across loops.
 */
package audioplayer;

import app.videoprocess.PacketExtractor;
import app.videoprocess.ProcessHandler;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import media.AudioConfig;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class CodecState {
    /**
     * one thread code
     **/
    public boolean throttleEnabled = true;
    public int pendingCount = 0;
    /**
     * This is 393216 bytes; feedInput queues no sample while the sink holds more than this.
     */
    private static final int THROTTLE_THRESHOLD_BYTES = 1024 * 384;

    public AudioTrackSink audioTrackSink;

    public final ProcessHandler statusReporter;

    public boolean inputEos;
    public boolean outputEos;
    public final AudioConfig clipRange;
    public long timeOffsetUs;
    public long lastPresentationTimeUs;

    public PacketExtractor extractor;
    public int trackIndex;
    public MediaFormat inputFormat;
    public MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public MediaFormat outputFormat;

    /**
     * These hold decoder buffer indices that were dequeued but not yet used. outputBufferInfos
     * runs parallel to availableOutputIndices: entries are added and removed in pairs, so their
     * heads describe the same buffer.
     */
    public LinkedList<Integer> availableInputIndices;
    public LinkedList<Integer> availableOutputIndices;
    public LinkedList<MediaCodec.BufferInfo> outputBufferInfos;

    /**
     * This is the length of the output clip; input ends once a sample's offset inside the clip
     * passes it. It differs from endTime minus startTime, the source range length that looping
     * uses.
     */
    public final long clipDurationUs;
    public long enqueuedTimeUs;

    public CodecState(AudioConfig range, ProcessHandler reporter, long initialTimeOffsetUs) {
        clipRange = range;
        statusReporter = reporter;
        timeOffsetUs = initialTimeOffsetUs;
        outputEos = false;
        inputEos = false;
        clipDurationUs = clipRange.stopTime - clipRange.startBias;

    }

    public final MediaCodec createDecoder(MediaFormat format) throws IOException {
        MediaCodec codec = MediaCodec.createDecoderByType(MediaUtils.getMimeType(format));
        codec.configure(format, null, null, 0);
        codec.start();
        return codec;
    }

    /**
     * Returns true only when a buffer went to the sink, so step's loop keeps rendering until the
     * queue is empty, there is no sink, or end of stream is seen.
     */
    public final boolean renderOutput() {
        if (outputEos || availableOutputIndices.isEmpty()) {
            return false;
        }
        int bufIndex = availableOutputIndices.peekFirst();
        MediaCodec.BufferInfo info = outputBufferInfos.peekFirst();
        // The end-of-stream buffer stays at the head of both queues, and later calls return early
        // on outputEos.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEos = true;
            return false;
        }

        // Without a sink the buffer stays queued and false is returned, so step can go on to
        // dequeue a format change that creates the sink.
        if (audioTrackSink != null) {
            ByteBuffer buf = outputBuffers[bufIndex];

            ((Buffer) buf).position(info.offset);
            ((Buffer) buf).limit(info.offset + info.size);

            audioTrackSink.write(
                    buf, info.offset,info.size, info.presentationTimeUs * 1000);
            codec.releaseOutputBuffer(bufIndex, false);

            lastPresentationTimeUs = info.presentationTimeUs;

            availableOutputIndices.removeFirst();
            outputBufferInfos.removeFirst();
        }
        return audioTrackSink != null;
    }

    /**
     * Returns true only after a wrap-around seek, so step retries with the same input buffer.
     * After queuing a sample it returns false, so each step queues at most one sample.
     */
    public final boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (inputEos || availableInputIndices.isEmpty()) {
            return false;
        }

        if (throttleEnabled && (audioTrackSink != null)) {
            if (audioTrackSink.getBufferedBytes() > THROTTLE_THRESHOLD_BYTES) {
                return false;
            }
        }

        int bufIndex = availableInputIndices.peekFirst();
        ByteBuffer buf = inputBuffers[bufIndex];

        int trackIndex = extractor.getSampleTrackIndex();

        if (trackIndex == this.trackIndex) {
            int sampleSize =
                    extractor.readSampleData(buf, 0 /* offset */);

            long presentationTimeUs =
                    extractor.getSampleTime();
            int sampleFlags =
                    extractor.getSampleFlags();

            // For example, startTime 2000000, timeOffsetUs 0 and sample time 2500000 give 500000;
            // with startBias 1000000 the sample is queued at 1500000.
            long timeOffsetInsideClip = presentationTimeUs - clipRange.startTime + timeOffsetUs;

            enqueuedTimeUs = timeOffsetInsideClip + clipRange.startBias;

            // Input is marked ended and this sample is not queued.
            if (timeOffsetInsideClip > clipDurationUs) {
                inputEos = true;
                return false;
            }

            // A sample past endTime wraps the source to startTime and grows timeOffsetUs by the
            // range length. With range 2000000 to 5000000, each loop adds 3000000, so the first
            // sample after a wrap lands 3000000 later in the clip than it did before.
            if (presentationTimeUs > clipRange.endTime) {
                extractor.seekTo(
                        clipRange.startTime, 0);
                timeOffsetUs += (clipRange.endTime - clipRange.startTime);

                return true;
            }


            codec.queueInputBuffer(
                    bufIndex,
                    0,
                    sampleSize,
                    timeOffsetInsideClip + clipRange.startBias,
                    sampleFlags);
            availableInputIndices.removeFirst();

            extractor.advance();
        } else if (trackIndex < 0) { // EOS
            extractor.seekTo(clipRange.startTime, 0);
            timeOffsetUs += (clipRange.endTime - clipRange.startTime);

            return true;
        } else {
            return false;
        }

        return false;
    }

    /**
     * A sink is made only for audio with 1, 2 or 6 channels at 8000 to 128000 Hz; any other format
     * leaves audioTrackSink null.
     */
    public final void onOutputFormatChanged() {
        String mime = outputFormat.getString(MediaFormat.KEY_MIME);

        if (mime.startsWith("audio/")) {
            int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            if ((channels != 1 && channels != 2 && channels != 6) || sampleRate < 8000 || sampleRate > 128000) {
                return;
            }

            audioTrackSink = new AudioTrackSink(sampleRate, channels);
            audioTrackSink.play();
        }

        if (mime.startsWith("video/")) {
            int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        }
    }

    public void drainAudio() {
        if (audioTrackSink != null) {
            audioTrackSink.drain();
        }
    }

    /**
     * The sink is stopped before release; if chunks remain, stop only marks draining and release
     * then drops them. The codec is stopped before its arrays and index queues are cleared, then
     * released along with the extractor.
     */
    public void release() {
        if (audioTrackSink != null) {
            audioTrackSink.stop();
            audioTrackSink.release();
            audioTrackSink = null;
        }

        codec.stop();
        inputBuffers = null;
        outputBuffers = null;
        outputFormat = null;
        availableInputIndices.clear();
        availableOutputIndices.clear();
        outputBufferInfos.clear();

        availableInputIndices = null;
        availableOutputIndices = null;
        outputBufferInfos = null;

        codec.release();
        codec = null;

        extractor.release();
        extractor = null;
    }

    /**
     * Flushes queued audio, then maps a clip time onto the source range. With startBias 0 and
     * range 2000000 to 5000000, timeUs 7000000 subtracts 3000000 twice, leaving 1000000 with
     * timeOffsetUs 6000000, so the extractor seeks to 3000000. A time at or before startBias seeks
     * to startTime with offset 0.
     */
    public void seekTo(long timeUs) {
        if (audioTrackSink != null) {
            audioTrackSink.flush();
        }

        if (extractor != null) {
            long timeOffsetInsideClip = timeUs- clipRange.startBias;
            if (timeOffsetInsideClip > 0) {

                timeOffsetUs = 0;
                long clipDurationUs = clipRange.endTime - clipRange.startTime;
                long time = timeOffsetInsideClip;
                while ((time - clipDurationUs) >= 0) {
                    time -= clipDurationUs;
                    timeOffsetUs += clipDurationUs;
                }

                extractor.seekTo(
                        time + clipRange.startTime, 0);

                inputEos = false;
                outputEos = false;

                return;
            }

            extractor.seekTo(clipRange.startTime, 0);
            inputEos = false;
            outputEos = false;
            timeOffsetUs = 0;
        }
    }

    /**
     * Returns false if no audio track is found or the format or decoder is missing. Any exception
     * is reported through statusReporter with its stack trace and also gives false. Reading the
     * channel count and mime may fail with only a printed trace.
     */
    public boolean setUp() {
        try {
            extractor =
                    new PacketExtractor(false);

            extractor.setDataSource(clipRange.outputPath);

            trackIndex = MediaUtils.selectAudioTrackWrapped(extractor);

            if (this.trackIndex < 0) {
                return false;
            }

            inputFormat = extractor.getTrackFormat(trackIndex);

            try {

                String key_mime = inputFormat.getString(MediaFormat.KEY_MIME);
                int channels = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                statusReporter.putInteger(13, channels);
                statusReporter.putString(12, key_mime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (inputFormat == null) {
                return false;
            }

            codec = createDecoder(inputFormat);
            refreshBuffers();

            if (codec == null) {
                return false;
            }

            availableInputIndices = new LinkedList<>();
            availableOutputIndices = new LinkedList<>();
            outputBufferInfos = new LinkedList<>();

            extractor.seekTo(clipRange.startTime, 0);

            statusReporter.setVideoDecodeType(SSZAVProcessType.TYPE_MEDIACODEC);
        } catch (Exception e) {
            if (statusReporter != null) {
                statusReporter.putInteger(14, 2002);
                statusReporter.putString(13, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
                statusReporter.sendError(e);
            }
            return false;
        }
        return true;
    }

    public void setVolume(float volume) {
        if (audioTrackSink != null) {
            audioTrackSink.setVolume(volume);
        }
    }

    public void refreshBuffers() {
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();

        if (audioTrackSink != null) {
            audioTrackSink.play();
        }
    }

    /**
     * Both dequeues use timeout 0, so step never waits. Each call adds at most one input and one
     * output index, then feeds and renders as far as the queues and the throttle allow.
     */
    public void step() {
        if (!inputEos) {
            int index = codec.dequeueInputBuffer(0);
            if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                availableInputIndices.add(index);
            }

           while (feedInput()) {

           }
        }


        if (!outputEos) {
            // A fresh BufferInfo is needed on each call because the object stays in
            // outputBufferInfos until rendered, and reusing one would overwrite queued entries.
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(info, 0);
            switch (index) {
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                    outputFormat = codec.getOutputFormat();

                    onOutputFormatChanged();
                    break;
                }
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED: {
                    outputBuffers = codec.getOutputBuffers();
                    break;
                }
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                default: {
                    availableOutputIndices.add(index);
                    outputBufferInfos.add(info);
                }
            }

            while (renderOutput()) {

            }
        }

    }

    /**
     * This is true only once both end-of-stream flags are set and the sink has handed every chunk
     * to the track.
     */
    public boolean isEnded() {
        return inputEos && outputEos && audioTrackSink.hasNoPendingChunks();
    }
}
