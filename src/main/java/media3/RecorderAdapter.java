/*
 * Feeds encoder output to a RecorderBridge: each new format is added as a track, and each encoded
 * buffer is written under the track index it carries. finishRecording hands outputPath to the
 * bridge before finishing, so setOutputPath must come first. Every method except setDelegate does
 * nothing when delegate is null.
 */
package media3;

import android.media.MediaFormat;

import codec.EncoderCallback;
import codec.RecorderListener;

/**
 * 将编码器回调转发给 RecorderBridge
 */
public class RecorderAdapter implements EncoderCallback {
    public RecorderBridge delegate;
    public String outputPath;

    public RecorderAdapter() {
        this(null);
    }

    public RecorderAdapter(RecorderListener listener) {
        delegate = new RecorderBridge(listener);
    }

    @Override
    public void onOutputBuffer(OutputBuffer buf) {
        if (delegate != null) {
            delegate.writeSampleData(buf.trackIndex, buf.buffer, buf.bufferInfo);
        }
    }

    @Override
    public int onOutputFormat(MediaFormat fmt) {
        if (delegate != null) {
            // Returns the bridge's track index, or -1 when there is no bridge to add the track to.
            return delegate.addTrack(fmt);
        }
        return -1;
    }

    public void startRecording() {
        if (delegate != null) {
            delegate.start();
        }
    }

    public void stopRecording() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public boolean finishRecording() {
        if (delegate != null) {
            delegate.setOutputPath(outputPath);
            return delegate.finish();
        }
        return false;
    }

    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    /**
     * Replaces the listener on the existing bridge; the bridge itself is kept.
     */
    public void setDelegate(RecorderListener listener) {
        delegate.setListener(listener);
    }
}
