/*
 * An OkHttp request body that streams a file, optionally starting partway through, and reports
 * upload progress as a whole-file percentage. writeTo copies the file into the sink in 4096-byte
 * segments. It flushes and notifies the ProgressListener whenever progress has risen by more than
 * the interval, or has reached 100. Both skip and setProgressUpdateInterval change fields that
 * contentLength and writeTo read, so they must be called before the body is written.
 */
package com.ixtefen.videolib.uploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class VideoUploadRequest extends RequestBody {
    private static final int SEGMENT_SIZE = 4096;

    private static final int PROGRESS_UPDATE_INTERVAL = 5;

    private final File file;

    private final ProgressListener listener;

    private final String contentType;

    private int progressUpdateInterval = PROGRESS_UPDATE_INTERVAL;

    private int skipBytes;

    public VideoUploadRequest(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    public VideoUploadRequest(File file, String contentType, ProgressListener listener, int skipBytes) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
        this.skipBytes = skipBytes;
    }

    @Override
    public long contentLength() {
        // Only the bytes after the skipped prefix are sent: a 10,000-byte file with skipBytes
        // 4,000 reports 6,000.
        return file.length() - skipBytes;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            final FileInputStream fis = new FileInputStream(file);
            fis.skip(skipBytes);
            source = Okio.source(fis);
            // Counting starts at skipBytes so the percentage covers the whole file, not just the
            // resumed part.
            long total = skipBytes;
            long read;
            // Adding skipBytes back to contentLength gives the full file length. With a 1,000-byte
            // file, skipBytes 400 and a single read of 600, total is 1,000 and progress is 100.
            final long fileLength = contentLength() + skipBytes;
            int lastProgressSent = 0;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                int progressInPercent = (int) (((float) total / fileLength) * 100);
                // The test is strictly greater than the interval: with the default of 5, reports
                // come after each rise of 6 or more points. 100 is reported regardless of the
                // interval.
                if (progressInPercent == 100 || progressInPercent - lastProgressSent > progressUpdateInterval) {
                    // Flushing first pushes the buffered segment onward, so the reported
                    // percentage matches bytes handed to the sink, not bytes still buffered.
                    sink.flush();
                    listener.onProgress(progressInPercent);
                    lastProgressSent = progressInPercent;
                }
            }
        } finally {
            // Closing the Okio source also closes the wrapped FileInputStream.
            Util.closeQuietly(source);
        }
    }

    /**
     * Use this for resuming uploads.
     */
    public void skip(int skipBytes) {
        this.skipBytes = skipBytes;
    }

    /**
     * By default, the progress bar is updated every 5%.
     * This can be changed by passing the %change desired into this method.
     */
    public void setProgressUpdateInterval(int progressUpdateInterval) {
        this.progressUpdateInterval = progressUpdateInterval;
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }
}
