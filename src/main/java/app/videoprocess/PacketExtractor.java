package app.videoprocess;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the encoded packets of a media file track by track, over the platform MediaExtractor.
 * The flag given at construction says whether the caller asked for the fast (loop/live) path.
 */
public class PacketExtractor {

    public final boolean fastMode;
    private final MediaExtractor extractor = new MediaExtractor();

    public PacketExtractor(boolean fastMode) {
        this.fastMode = fastMode;
    }

    public void setDataSource(String path) throws IOException {
        extractor.setDataSource(path);
    }

    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    public MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    public void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    public void seekTo(long timeUs, int mode) {
        extractor.seekTo(timeUs, mode);
    }

    public int readSampleData(ByteBuffer buffer, int offset) {
        return extractor.readSampleData(buffer, offset);
    }

    public long getSampleTime() {
        return extractor.getSampleTime();
    }

    public int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    public int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    public boolean advance() {
        return extractor.advance();
    }

    /** The packet just read has been queued: move on to the next one. */
    public void markConsumed() {
        extractor.advance();
    }

    public void release() {
        extractor.release();
    }
}
