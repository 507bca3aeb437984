package app.mms.preupload;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body backed by a string, streamed into the sink in 2 KB chunks.
 */
public class StringRequestBody extends RequestBody {

    private final String content;
    private final String mediaType;

    public StringRequestBody(final String content, final String mediaType) {
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return !TextUtils.isEmpty(mediaType) ? MediaType.parse(mediaType) : null;
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        Source source = null;
        if (!TextUtils.isEmpty(content)) {
            source = Okio.source(new ByteArrayInputStream(content.getBytes()));
            final int bufferSize = 1024 * 2;
            long total = 0;
            // Counts characters from content.length() against bytes read, so for multibyte text
            // the loop may stop early; reading also ends at -1.
            while (total < content.length()) {
                long bytesCopy = Math.min(bufferSize, content.length() - total);
                final long length = source.read(sink.buffer(), bytesCopy);
                if (length == -1) break;
                total += length;
            }
            sink.flush();
        }
        if (source != null) source.close();
    }

    @Override
    public long contentLength() {
        // Character count, not byte count; it matches the Content-Length header only for
        // single-byte text, and fails on null content.
        return content.length();
    }
}
