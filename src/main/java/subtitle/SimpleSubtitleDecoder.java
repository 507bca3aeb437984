/*
 * Base subtitle decoder built on fixed pools of 10 input and 2 output buffers. Callers take one
 * input buffer at a time, fill it and queue it. Queued buffers sit in a priority queue ordered by
 * end-of-stream last, then timestamp, then queue order. dequeueOutputBuffer drains those whose
 * time has been reached by setPositionUs, passes each to the subclass decode, and emits an output
 * buffer when isNewSubtitleAvailable reports a result. Output buffers come back to the pool
 * through their release method.
 */
package subtitle;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import fh.Assertions;
import fh.UserAgentHelper2;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import mf.OutputBuffer;
import rg.InputBuffer;
import rg.Subtitle;
import rg.SubtitleDecoder;
import rg.SubtitleOutputBuffer;

public abstract class SimpleSubtitleDecoder implements SubtitleDecoder {

    public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    public final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;

    /**
     * The single buffer handed out by dequeueInputBuffer and not yet queued; null when none is
     * outstanding.
     */
    public SubtitleInputBuffer currentInputBuffer;
    /**
     * Breaks ties between buffers with equal timestamps so they decode in the order they were
     * queued.
     */
    public long nextSequenceNumber;
    public long playbackPositionUs;

    public SimpleSubtitleDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        // Caps how many samples can wait in the queue; dequeueInputBuffer returns null once all
        // are taken.
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new SubtitleInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // The method reference is the owner, so calling release on the buffer puts it back
            // into this pool.
            availableOutputBuffers.add(new ReusableOutputBuffer(this::releaseOutputBuffer));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    /** Returns whether a new subtitle is available to be dequeued. */
    public abstract boolean isNewSubtitleAvailable();

    /** Creates a Subtitle from the decoded subtitle data. */
    public abstract Subtitle createSubtitle();

    /** Decodes the given input buffer. */
    public abstract void decode(InputBuffer inputBuffer);

    /**
     * Returns an available output buffer, or null if an output buffer is not available.
     */
    public final SubtitleOutputBuffer getAvailableOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    /**
     * Returns the current position time.
     */
    public final long getPositionUs() {
        return playbackPositionUs;
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.playbackPositionUs = positionUs;
    }

    // InputBuffer dequeue and queue.

    @Override
    public InputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // The previous buffer must be queued before another is handed out.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public void queueInputBuffer(InputBuffer inputBuffer) throws SubtitleDecoderException {
        // Only the buffer handed out by dequeueInputBuffer may be queued.
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) inputBuffer;
        if (subtitleInputBuffer.isDecodeOnly()) {
            // Decode-only buffers are released without being decoded.
            releaseInputBuffer(subtitleInputBuffer);
        } else {
            subtitleInputBuffer.sequenceNumber = nextSequenceNumber++;
            queuedInputBuffers.add(subtitleInputBuffer);
        }
        currentInputBuffer = null;
    }

    // OutputBuffer dequeue.

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // Each path below takes at most one output buffer, so this check guarantees the later
        // pollFirst calls find one.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Queued input buffers are ordered by timestamp, so processing stops at the first one whose
        // timestamp is beyond the current playback position.
        while (!queuedInputBuffers.isEmpty()
                && UserAgentHelper2.castNonNull(queuedInputBuffers.peek()).timeUs <= playbackPositionUs) {
            // End-of-stream buffers sort after all others, so this one is reached only once
            // earlier samples are drained, and only when its own time has been reached.
            SubtitleInputBuffer subtitleInputBuffer = UserAgentHelper2.castNonNull(queuedInputBuffers.poll());
            // If the next input buffer specifies the end of the stream, return an output buffer whose
            // end of stream flag is set.
            if (subtitleInputBuffer.isEndOfStream()) {
                SubtitleOutputBuffer outputBuffer = UserAgentHelper2.castNonNull(availableOutputBuffers.pollFirst());
                // End-of-stream flag.
                outputBuffer.addFlag(4);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }

            // The subclass keeps decoded state across calls; isNewSubtitleAvailable tells whether
            // this input completed one.
            decode(subtitleInputBuffer);

            if (isNewSubtitleAvailable()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = UserAgentHelper2.castNonNull(availableOutputBuffers.pollFirst());
                // The output buffer takes the input's timestamp as the subtitle's time.
                outputBuffer.setContent(subtitleInputBuffer.timeUs,
                        subtitle,
                        Long.MAX_VALUE
                );
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }

            // An input that produced no subtitle is recycled, and the loop tries the next eligible
            // one.
            releaseInputBuffer(subtitleInputBuffer);
        }
        // Null means nothing was due yet; the caller can retry after advancing the position.
        return null;
    }

    @Override
    public void flush() {
        // Output buffers still held by callers are not reclaimed here; they return only through
        // release.
        nextSequenceNumber = 0;
        playbackPositionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(UserAgentHelper2.castNonNull(queuedInputBuffers.poll()));
        }
        if (currentInputBuffer != null) {
            releaseInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    // Internal methods.

    public final void releaseInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Clearing before pooling stops flags such as end-of-stream or decode-only from carrying
        // over to the next use.
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    /**
     * Input buffer with a sequence number for queue priority.
     */
    public static final class SubtitleInputBuffer extends InputBuffer implements Comparable<SubtitleInputBuffer> {

        /**
         * Assigned when queued; only used for ordering.
         */
        public long sequenceNumber;

        @Override
        public int compareTo(SubtitleInputBuffer other) {
            // Example: A at 100 µs with sequence 3 and B at 100 µs with sequence 5 give a time
            // delta of 0, then -2, so A sorts first. An end-of-stream buffer at 0 µs still sorts
            // after a normal one at 500 µs.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = timeUs - other.timeUs;
            if (delta == 0) {
                delta = sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }

    /**
     * Reusable output buffer.
     */
    public static final class ReusableOutputBuffer extends SubtitleOutputBuffer {

        public OutputBuffer.Owner<ReusableOutputBuffer> owner;

        public ReusableOutputBuffer(OutputBuffer.Owner<ReusableOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            // Hands this buffer to the owner, which clears it and returns it to the decoder's
            // pool.
            owner.releaseOutputBuffer(this);
        }
    }
}
