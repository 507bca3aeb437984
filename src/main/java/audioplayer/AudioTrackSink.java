/*
 * Buffers decoded 16-bit PCM in a ring buffer and feeds it to a streaming AudioTrack. write and
 * writeDirect copy bytes into the ring and record each copy as a PendingChunk with its size and
 * presentation time. drain then hands ring bytes to the track, trims the head chunk by what was
 * accepted, and stops early when a chunk is only partly written. bufferedBytes counts bytes copied
 * in but not yet accepted, which the decoder side reads to throttle input. stop is deferred until
 * a drain pass when chunks are still queued.
 */
package audioplayer;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

import com.dalveren.sz.utils.SSZRingByteBuffer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioTrackSink {
    public AudioTrack audioTrack;
    public int sampleRate;

    public SSZRingByteBuffer ringBuffer;
    public int bufferedBytes = 0;

    public LinkedList<PendingChunk> pendingChunks = new LinkedList<>();
    public boolean draining;
    public boolean released;

    public Method getLatencyMethod;

    public long latencyBaseUs;
    public long playbackBaseUs;
    public long lastPresentationTimeUs;

    public AudioTrackSink(int sampleRate, int numChannels) {
        // The default ring capacity is 524288 bytes (512 KiB), separate from the track's own
        // buffer.
        this(sampleRate, numChannels, 1024 * 512);
    }

    public AudioTrackSink(int sampleRate, int numChannels, int bufferSize ) {
        int channelConfig;
        // Only mono, stereo and 5.1 layouts are accepted and any other count throws, which is why
        // CodecState checks the count before constructing a sink.
        switch (numChannels) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            default:
                throw new IllegalArgumentException();
        }

        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);

        // The track buffer is twice the platform minimum for this rate, layout and 16-bit PCM.
        int bufferSizeInBytes = 2 * minBufferSize;

        audioTrack =
                new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                                   AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);

        this.sampleRate = sampleRate;
        this.ringBuffer = new SSZRingByteBuffer(bufferSize);

        try {
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
        }

        latencyBaseUs = 0;
        playbackBaseUs = 0;
        audioTimestamp = new AudioTimestamp();
    }

    /**
     * size is the part of one write still owed to the track. drain lowers it as bytes are
     * accepted, so the ring's read position and the head chunk stay in step.
     */
    public class PendingChunk {
        public int size;
        public long presentationTimeUs;
    }

    public int getBufferedBytes() {
        return bufferedBytes;
    }


    public void flush() {
        audioTrack.flush();
        pendingChunks.clear();
        ringBuffer.clear();
        bufferedBytes = 0;
        draining = false;
    }

    public int getPlayState() {
        return audioTrack.getPlayState();
    }

    public void play() {
        draining = false;
        audioTrack.play();
    }

    public long getLastPresentationTimeUs() {
        return lastPresentationTimeUs;
    }

    public boolean hasNoPendingChunks() {
        return pendingChunks.isEmpty();
    }

    public void drain() {

        while (!pendingChunks.isEmpty()) {
            PendingChunk chunk = pendingChunks.peekFirst();

            int bytesToWrite = chunk.size;

            ByteBuffer ringBytes = ringBuffer.getByteBuffer();

            // Mode 1 is non-blocking, so the track may accept fewer bytes than asked. For example,
            // a 4096-byte head chunk with 1024 accepted leaves 3072 in the chunk and ends the
            // loop, and the next call continues from there.
            int written = audioTrack.write(
                    ringBytes, bytesToWrite, 1 );

            if (written < 0) {
                throw new RuntimeException("Audiotrack.write() failed.");
            } else {
                // Any non-negative result, even zero, records this chunk's time as the last one
                // handed over.
                lastPresentationTimeUs = chunk.presentationTimeUs;
            }

            ringBuffer.consumer(written);
            bufferedBytes -= written;

            chunk.size -= written;

            if (chunk.size == 0) {
                pendingChunks.removeFirst();
            } else {
                break;
            }
        }

        if (draining) {
            audioTrack.stop();
            bufferedBytes = 0;
            draining = false;
        }
    }

    public void release() {
        pendingChunks.clear();
        ringBuffer.release();
        bufferedBytes = 0;
        latencyBaseUs = 0;
        playbackBaseUs = 0;

        audioTrack.release();
        audioTrack = null;
        draining = false;
        released = false;
    }

    public void setVolume(float volume) {
        if (audioTrack != null) {
            setTrackVolume(audioTrack, volume);
        }
    }


    public static void setTrackVolume(AudioTrack audioTrack, float volume) {
        audioTrack.setVolume(volume);
    }

    /**
     * When chunks are still queued, the stop is deferred: draining makes the end of the next drain
     * call stop the track.
     */
    public void stop() {
        if (hasNoPendingChunks()) {
            audioTrack.stop();
            bufferedBytes = 0;
        } else {
            draining = true;
        }
    }

    public void write(ByteBuffer buf, int offset, int size, long presentationTimeUs) {
        if (size > 0) {
            // Bytes beyond the free space are not kept here: 8192 bytes with 2048 free give a
            // 2048-byte chunk. CodecState stops feeding input once more than 384 KiB is buffered,
            // below the 512 KiB default.
            int bytesToCopy = Math.min(size, ringBuffer.getFreeSpace());
            PendingChunk chunk = new PendingChunk();
            chunk.size = bytesToCopy;
            chunk.presentationTimeUs = presentationTimeUs;

            ringBuffer.write(buf,offset, bytesToCopy);

            bufferedBytes += bytesToCopy;
            pendingChunks.add(chunk);
        }
    }

    /**
     * Unlike write, the size is not clamped to free space and is recorded whole.
     */
    public void writeDirect(long bytes, int offset, int size, long presentationTimeUs) {
        if (size > 0) {
            PendingChunk chunk = new PendingChunk();
            chunk.size = size;
            chunk.presentationTimeUs = presentationTimeUs;

            ringBuffer.writeDirect(bytes,offset, size);

            bufferedBytes += chunk.size;
            pendingChunks.add(chunk);
        }
    }

    @TargetApi(19)
    public AudioTimestamp audioTimestamp;
}
