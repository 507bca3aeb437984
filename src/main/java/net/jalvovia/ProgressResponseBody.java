/*
 * Wraps a ResponseBody so download progress is reported. source() wraps the delegate's source once
 * in a ForwardingSource that adds each read's byte count to bytesRead. Every read then reports the
 * running count, the delegate's length, and done when a read returns end of stream.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody delegate;
    public final ProgressListener listener;
    public long bytesRead;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
        this.bytesRead = 0;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so all reads share one buffer and one byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadThisTime = super.read(sink, byteCount);
                // -1 marks end of stream and adds nothing to the count.
                bytesRead += (bytesReadThisTime != -1) ? bytesReadThisTime : 0;
                // done is true only on the end-of-stream read, not when the count reaches the
                // length. For example, a 100-byte body read as 64 then 36 then end gives
                // (64,100,false), (100,100,false), (100,100,true).
                listener.onProgress(bytesRead, delegate.contentLength(), bytesReadThisTime == -1);
                return bytesReadThisTime;
            }
        };
    }

    public long getBytesReadSoFar() {
        return bytesRead;
    }
}
