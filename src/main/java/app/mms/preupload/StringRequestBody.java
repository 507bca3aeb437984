/*
 * Supplies a fixed string as an OkHttp request body, parsing the given media type for Content-Type
 * and reporting the string's default-charset byte count as its length. writeTo streams those same
 * bytes into the sink in chunks of up to 2048 bytes, then flushes.
 */
package app.mms.preupload;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class StringRequestBody extends RequestBody {

    private final String content;
    private final String mediaType;

    public StringRequestBody(final String content, final String mediaType) {
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        // An empty or null media type gives no content type.
        return !TextUtils.isEmpty(mediaType) ? MediaType.parse(mediaType) : null;
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        Source source = null;
        if (!TextUtils.isEmpty(content)) {
            final byte[] bytes = content.getBytes();
            source = Okio.source(new ByteArrayInputStream(bytes));
            final int bufferSize = 1024 * 2;
            long total = 0;
            // Counts bytes read against the encoded byte length; reading also ends at -1.
            while (total < bytes.length) {
                // For a 5000-byte body the reads take 2048, 2048 and then 904 bytes.
                long bytesCopy = Math.min(bufferSize, bytes.length - total);
                final long length = source.read(sink.buffer(), bytesCopy);
                if (length == -1) break;
                total += length;
            }
            sink.flush();
        }
        // source is non-null only when content was non-empty, so empty content writes nothing and
        // needs no close.
        if (source != null) source.close();
    }

    @Override
    public long contentLength() {
        // Byte count of the encoded content; fails on null content.
        return content.getBytes().length;
    }
}
