/*
 * Fans encoder output out to a list of processors. Each format announcement asks every processor
 * for an index and stores the answers by position, in one list per media kind. Each later packet
 * then reaches every processor together with that processor's index for the packet's kind.
 */
package media.encoder;

import android.media.MediaFormat;

import codec.EncoderCallback;
import frame.AudioChunk;
import frame.EncodedPacket;
import core.Encoder;

import java.util.ArrayList;
import java.util.List;

public class FrameDispatcher implements Encoder.EncoderListener {
    public List<Integer> videoIndices = new ArrayList<>();
    public List<Integer> audioIndices = new ArrayList<>();
    public List<EncoderCallback> processors;

    public FrameDispatcher(List<EncoderCallback> processors) {
        this.processors = processors;
    }

    @Override
    public void onInput(Encoder encoder, AudioChunk data) {

    }

    @Override
    public void onAudioFormat(MediaFormat audioFormat) {
        audioIndices.clear();
        for (int i = 0; i < processors.size(); ++i) {
            audioIndices.add(processors.get(i).onOutputFormat(audioFormat));
        }
    }

    @Override
    public void onVideoFormat(MediaFormat videoFormat) {
        videoIndices.clear();
        for (int i = 0; i < processors.size(); ++i) {
            videoIndices.add(processors.get(i).onOutputFormat(videoFormat));
        }
    }

    @Override
    public void onOutput(Encoder encoder, EncodedPacket buffer) {
        if (buffer != null) {
            List<Integer> indices = null;
            // Packet type 1 is audio, 2 is video.
            if (buffer.type == 1) {
                indices = audioIndices;
            } else if (buffer.type == 2) {
                indices = videoIndices;
            }
            // Packets of any other type are dropped silently, as are packets that arrive before
            // their kind's format was announced, since then the index count differs from the
            // processor count.
            if (indices != null && indices.size() == processors.size()) {
                for (int i = 0; i < processors.size(); ++i) {
                    // duplicate gives each processor its own position and limit over the same
                    // content; the info object is shared by all of them.
                    processors.get(i).onOutputBuffer(
                            new EncoderCallback.OutputBuffer(indices.get(i), buffer.buffer.duplicate(), buffer.info));
                }
            }
        }
    }
}
