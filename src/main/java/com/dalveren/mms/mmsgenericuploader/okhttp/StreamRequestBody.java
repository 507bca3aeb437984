/*
 * Streams an InputStream as an OkHttp request body of a fixed declared length. writeTo copies at
 * most that many bytes and then rewinds the stream, so the same body can be written again on a
 * retry. The media type comes from the optional Content-Type string.
 */
package com.dalveren.mms.mmsgenericuploader.okhttp;

import android.text.TextUtils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class StreamRequestBody extends RequestBody {
    public final InputStream stream;
    public final String contentType;
    public long length;

    public StreamRequestBody(InputStream stream, String contentType, long length) {
        this.stream = stream;
        this.contentType = contentType;
        this.length = length;
    }

    @Override
    public MediaType contentType() {
        MediaType mediaType = null;
        // A null or empty content type gives a body with no media type.
        if (!TextUtils.isEmpty(contentType)) {
            mediaType = MediaType.parse(contentType);
        }
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        // A null stream writes nothing, even when length is positive.
        if (stream != null) {
            source = Okio.source(new FilterInputStream(stream) {
                @Override
                public void close() {
                    // Leaves the stream open so it can be rewound and read again on a retry.
                }
            });
            long total = 0;
            long read;

            // Copies in chunks of at most 2048 bytes and stops at length or at end of stream. For
            // example, length 5000 reads 2048, 2048, then 904, and length 0 reads nothing.
            while (total < length && (read = source.read(sink.buffer(), Math.min(2048, length - total))) != -1) {
                total += read;
            }

            sink.flush();
            // Rewinds to the stream's mark, so the stream must support mark/reset with a mark
            // already set, or this throws IOException.
            stream.reset();
        }

        // Closing the source leaves the wrapped stream open for a later retry.
        if (source != null) {
            source.close();
        }
    }

    @Override
    public long contentLength() {
        return length;
    }
}
