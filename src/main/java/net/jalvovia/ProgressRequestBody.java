/*
 * Wraps a RequestBody so upload progress is reported. writeTo routes the delegate's output through
 * a CountingOutputStream placed on the sink's output stream. After each write reaches that stream,
 * the listener gets the bytes so far, the cached content length, and done when the two are equal.
 * Each writeTo wraps the sink again, so the count restarts at zero on every write.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;
    public final ProgressListener listener;
    /**
     * 0 doubles as "not yet fetched", so a delegate that reports 0 is asked again on every call.
     */
    public long cachedContentLength = 0;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // A delegate length of -1 (unknown) is cached. In that case done is never reported, since
        // the count never equals -1.
        if (cachedContentLength == 0) {
            cachedContentLength = delegate.contentLength();
        }
        return cachedContentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The Okio buffer sits above the counting stream, so progress arrives in flushed chunks,
        // not per delegate write. The final flush pushes out the remaining bytes and triggers the
        // last callback.
        BufferedSink progressSink = Okio.buffer(wrapSink(sink));

        // Pre-calculate content length
        long totalLength = contentLength();

        // Write to progress sink
        delegate.writeTo(progressSink);

        // Flush remaining data
        progressSink.flush();
    }

    public final Sink wrapSink(BufferedSink sink) {
        return Okio.sink(new CountingOutputStream(sink.outputStream()) {
            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                super.write(buffer, offset, length);
                notifyProgress();
            }

            @Override
            public void write(int oneByte) throws IOException {
                super.write(oneByte);
                notifyProgress();
            }

            public final void notifyProgress() throws IOException {
                long bytesWritten = getBytesWritten();
                long total = contentLength();
                // The listener runs on the thread that writes the body.
                listener.onProgress(bytesWritten, total, bytesWritten == total);
            }
        });
    }
}
