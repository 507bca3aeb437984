/*
 * Decodes one audio track with the platform MediaCodec in synchronous, non-blocking mode and plays
 * the PCM through an AudioTrackSink. prepare opens the extractor, configures and starts the
 * decoder, and creates three queues: codec input indices waiting to be filled, plus output indices
 * and their BufferInfo waiting to be written. Each renderFrame calls pump while the sink backlog
 * is under about 128 ms; pump dequeues at most one input and one output index with zero timeout,
 * feeds samples, and writes ready output to the sink. The sink is created only when the codec
 * reports its output format, and completion needs end of stream on both sides plus an empty sink.
 */
package audioplayer2;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import app.videoprocess.PacketExtractor;

import audioplayer.AudioTrackSink;

import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class MediaCodecEngine implements PlaybackEngine {

    public final String path;
    public final AudioMediaPlayer.PlaybackListener listener;

    public PacketExtractor extractor;
    public int trackIndex;
    public MediaFormat inputFormat, outputFormat;

    public MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    /**
     * inputEos means end of stream was queued into the codec; outputEos means the codec returned
     * its end-of-stream buffer. flush and seekTo clear both.
     */
    public boolean inputEos, outputEos;
    public AudioTrackSink resampler;

    /**
     * pendingOutputIndices and pendingOutputInfos are parallel queues: the n-th info describes the
     * n-th index, so entries are added and removed together.
     */
    public LinkedList<Integer> pendingInputIndices;
    public LinkedList<Integer> pendingOutputIndices;
    public LinkedList<MediaCodec.BufferInfo> pendingOutputInfos;

    /**
     * Uses the input format's rate and channel count with 2 bytes per sample; it only sets
     * renderFrame's backlog threshold.
     */
    public int bytesPerMillisecond;

    public boolean looping;


    public MediaCodecEngine(String data, AudioMediaPlayer.PlaybackListener listener, boolean looping) {
        path = data;
        this.listener = listener;
        this.outputEos = false;
        inputEos = false;
        this.looping = looping;
    }

    @Override
    public boolean prepare() {
        try {
            extractor = new PacketExtractor(false);
            extractor.setDataSource(path);
            trackIndex = MediaUtils.selectAudioTrackWrapped(extractor);
            if (trackIndex < 0) {
                if (listener != null) {
                    listener.onPrepareFailed();
                }
                return false;
            }

            inputFormat = extractor.getTrackFormat(trackIndex);
            if (inputFormat == null) {
                if (listener != null) {
                    listener.onPrepareFailed();
                }
                return false;
            }

            int bytesPerFrame = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2;
            // Bytes per millisecond: 44100 Hz stereo gives 44100 * 4 / 1000 = 176.
            bytesPerMillisecond = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) * bytesPerFrame / 1000;

            // createDecoder returns a started codec or throws, and the catch turns that into
            // onPrepareFailed; refreshBuffers caches the buffer arrays that feedInput and
            // drainOutput index into.
            codec = createDecoder(inputFormat);
            refreshBuffers();
            if (codec == null) {
                if (listener != null) {
                    listener.onPrepareFailed();
                }
                return false;
            }

            // Created only after the codec starts; AudioMediaPlayer keeps an engine only when
            // prepare returns true, so later calls find them set.
            pendingInputIndices = new LinkedList<>();
            pendingOutputIndices = new LinkedList<>();
            pendingOutputInfos = new LinkedList<>();

            if (listener != null) {
                listener.onPrepared();
            }

            return true;

        } catch (Exception e) {
            if (listener != null) {
                listener.onPrepareFailed();
            }
            new StringBuilder().append("AudioCopyWorker setUp with Exception:").append(Log.getStackTraceString(e));
            return false;
        }

    }

    @Override
    public void renderFrame() {
        // Only pump the decoder while the sink's backlog is small
        if (resampler != null) {
            // Threshold is 128 ms of audio; 176 * 128 = 22528 bytes for 44100 Hz stereo.
            if (resampler.getBufferedBytes() < bytesPerMillisecond * 128) {
                pump();
            }
        } else {
            // No sink exists until the codec reports its output format, so pump runs on every
            // call; that is how the format change is reached.
            pump();
        }
        drainResampler();
    }

    /**
     * Configured with no surface, no crypto and flag 0, which selects decoding, then started.
     */
    public final MediaCodec createDecoder(MediaFormat format) throws IOException {
        String type = MediaUtils.getMimeType(format);
        MediaCodec mediaCodec = MediaCodec.createDecoderByType(type);
        mediaCodec.configure(format, null, null, 0);
        mediaCodec.start();
        return mediaCodec;
    }

    @Override
    public void setVolume(float volume) {
        if (resampler != null) {
            resampler.setVolume(volume);
        }
    }

    /**
     * Every pending index is discarded because codec.flush invalidates all dequeued buffers; both
     * end-of-stream flags are cleared so feeding restarts.
     */
    @Override
    public void flush() {
        pendingInputIndices.clear();
        pendingOutputIndices.clear();
        pendingOutputInfos.clear();
        inputEos = false;
        outputEos = false;
        if (resampler != null && resampler.getPlayState() != 3) {
            resampler.flush();
        }
        codec.flush();
    }

    /**
     * Writes at most the oldest pending buffer and returns true when it did, so pump's loop writes
     * every buffer that is ready. The end-of-stream buffer is never removed; outputEos stops
     * further draining, so onPlaybackComplete fires once per end of stream.
     */
    public final boolean drainOutput() {
        if (outputEos) {
            return false;
        }

        if (pendingOutputIndices.isEmpty()) {
            return false;
        }

        int index = pendingOutputIndices.peekFirst();
        MediaCodec.BufferInfo info = pendingOutputInfos.peekFirst();

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEos = true;
            if (listener != null) {
                listener.onPlaybackComplete();
            }
            return false;
        }

        // Without a sink (output format not yet seen or rejected) the buffer stays queued and false
        // is returned, so it is retried on a later pump.
        if (resampler != null) {
            ByteBuffer audioData = outputBuffers[index];
            audioData.position(info.offset);
            audioData.limit(info.offset + info.size);
            // position and limit mark the valid bytes, and offset and size are also passed
            // explicitly; the timestamp is multiplied by 1000, so 20000 becomes 20000000.
            resampler.write(audioData, info.offset, info.size,info.presentationTimeUs * 1000L);
            // Returned only after the sink write, since the codec may reuse the buffer once it is
            // released.
            codec.releaseOutputBuffer(index, false);

            pendingOutputIndices.removeFirst();
            pendingOutputInfos.removeFirst();
        }

        return resampler != null;
    }

    // Moves one extractor sample into a pending codec input buffer; returns true only when the end of the track was handled.
    public final boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (inputEos) {
            return false;
        }

        if (pendingInputIndices.isEmpty()) {
            return false;
        }

        int index = pendingInputIndices.peekFirst();
        ByteBuffer buffer = inputBuffers[index];

        // A negative track index is treated as the end of the track; a different non-negative
        // index returns false without consuming that sample.
        int readTrackIndex = extractor.getSampleTrackIndex();
        if (readTrackIndex != trackIndex){
            if (readTrackIndex >= 0){
               return false;
            }else {
                if (looping){
                    // Returning true makes pump's loop retry the same pending buffer against the
                    // rewound extractor.
                    extractor.seekTo(0,0);
                }else {
                    // Non-looping end: the held buffer is queued empty with the end-of-stream
                    // flag, which the codec later returns on output and drainOutput treats as
                    // completion.
                    codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    pendingInputIndices.removeFirst();
                    inputEos = true;
                }
                return true;
            }
        } else {
            int size = extractor.readSampleData(buffer, 0);
            long pts = extractor.getSampleTime();
            int flags = extractor.getSampleFlags();

            // A sample of size 0 or less is neither queued nor advanced past. Returning false
            // after a normal sample ends pump's loop, so one sample is queued per pump.
            if (size > 0) {
                codec.queueInputBuffer(index, 0, size, pts, flags);
                pendingInputIndices.removeFirst();
                extractor.advance();
                return false;
            }
        }
        return false;
    }

    /**
     * The sink is built from the codec's output format rather than the track's, because decoded
     * rate and channel count can differ from what the container declares.
     */
    public final void onOutputFormatChanged() {

        String mime = outputFormat.getString(MediaFormat.KEY_MIME);
        new StringBuilder().append("CodecState::onOutputFormatChanged ").append(mime);

        if (mime.startsWith("audio/")) {
            int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channelCount = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            new StringBuilder().append("CodecState::onOutputFormatChanged Audio sampleRate:").append(sampleRate).append(" channels:").append(channelCount);
            // A sink is created only for 1, 2 or 6 channels (all AudioTrackSink accepts) at 8000
            // to 128000 Hz; otherwise output stays queued with no sink.
            if (channelCount == 1 || channelCount == 2 || channelCount == 6) {
                if (sampleRate >= 8000 && sampleRate <= 128000) {
                    resampler = new AudioTrackSink(sampleRate, channelCount);
                    resampler.play();
                }
            }

        }
    }

    /**
     * Timeout 0 on both dequeues keeps the player thread from blocking; each call takes at most
     * one new input index and one output event.
     */
    public void pump() {

        if (!inputEos) {
            int inputIndex = codec.dequeueInputBuffer(0);
            if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                pendingInputIndices.add(inputIndex);
            }

            // Repeats only while feedInput handled the track end, e.g. after a looping rewind; a
            // normal sample ends the loop.
            while (feedInput()) {
                //NO OP
            }
        }

        if (!outputEos) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputIndex = codec.dequeueOutputBuffer(info, 0);

            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                onOutputFormatChanged();
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // With the buffer-array API the cached array must be replaced here, or queued
                // indices would point into the old array.
                outputBuffers = codec.getOutputBuffers();
            } else if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // info is a new object on each pump, so a queued BufferInfo is not overwritten by
                // later dequeues.
                pendingOutputIndices.add(outputIndex);
                pendingOutputInfos.add(info);
            }

            while (drainOutput()) {
                //NO OP
            }
        }
    }


    public final void drainResampler() {
        if (resampler != null) {
            this.resampler.drain();
        }
    }

    /**
     * Called from prepare before any sink exists, so play applies only when a sink is already
     * present.
     */
    public void refreshBuffers() {
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        if (resampler != null) {
            resampler.play();
        }
    }

    /**
     * Requires a successful prepare: codec, queues and extractor are used without null checks. The
     * sink and codec stop before the cached buffers and queues are dropped and the codec and
     * extractor released.
     */
    @Override
    public void release() {
        if (resampler != null) {
            resampler.stop();
            resampler.release();
            resampler = null;
        }
        codec.stop();
        inputBuffers = null;
        outputBuffers = null;
        outputFormat = null;
        pendingInputIndices.clear();
        pendingOutputIndices.clear();
        pendingOutputInfos.clear();
        pendingInputIndices = null;
        pendingOutputIndices = null;
        pendingOutputInfos = null;
        codec.release();
        codec = null;
        extractor.release();
        extractor = null;
    }

    /**
     * pos is in ms, so 2000 seeks to the sync sample at or before 2000000 us. When input has not
     * ended the codec is not flushed and the pending indices are kept.
     */
    @Override
    public void seekTo(long pos) {
        if (resampler != null) {
            resampler.flush();
        }
        PacketExtractor extractor = this.extractor;
        if (null != extractor) {
            extractor.seekTo(TimeUnit.MILLISECONDS.toMicros(pos), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Once end of stream was queued the codec takes input again only after a flush.
            if (inputEos) {
                flush();
            }
            inputEos = false;
            outputEos = false;
            if (listener != null) {
                listener.onSeekComplete();
            }
        }
    }

    /**
     * With looping on when the track ends, inputEos is not set, so the engine never completes.
     */
    @Override
    public boolean isCompleted() {
        return inputEos && outputEos && resampler.hasNoPendingChunks();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * 0 until the output format has created a sink.
     */
    @Override
    public long getCurrentPosition() {
        return this.resampler != null ? this.resampler.getLastPresentationTimeUs() : 0L;
    }
}
