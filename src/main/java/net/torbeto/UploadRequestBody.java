/*
 * A RequestBody for OkHttp that streams an upload in reads of up to 2048 bytes and reports
 * progress through ProgressCallback. writeTo picks a source (file first, then bytes, then stream),
 * copies up to totalLength bytes into the sink, flushes after each read and stores the running
 * byte count in the UploadRequest. contentLength returns totalLength, which the constructor takes
 * from the byte array.
 */
package net.torbeto;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import app.callback2.ProgressCallback;
import logging.Logger2;

/**
 * 请求类,支持进度回调
 *
 */
public class UploadRequestBody extends RequestBody {
    /**
     * Static count of bodies constructed; the constructor increments it and writeTo logs it as the
     * request id.
     */
    public static int instanceCount;
    /**
     * 总长度
     */
    public long totalLength;
    public byte[] bytes;
    public UploadRequest params;
    public InputStream stream;
    public String mediaType;
    public File file;
    public ProgressCallback progressCallback;

    /**
     * 上传请求体
     *
     * @param params           请求参数
     * @param bytes            byte类型的数据
     * @param mediaType        数据类型
     * @param progressCallback 回调
     */
    public UploadRequestBody(UploadRequest params, byte[] bytes, String mediaType, ProgressCallback progressCallback) {
        this.bytes = bytes;
        this.params = params;
        this.mediaType = mediaType;
        // The array must be non-null, since reading its length on null throws
        // NullPointerException.
        this.totalLength = bytes.length;
        this.progressCallback = progressCallback;
        instanceCount++;
    }

    /**
     * Counts the 2048-byte reads, rounding up, and aims for about ten progress reports. For
     * totalLength 100 000 there are 49 reads (48 full plus one partial), giving an interval of 4;
     * under 20 reads gives 1, so every read reports. Without a callback the argument is returned
     * unchanged.
     */
    private long computeUpdateInterval(long totalDirectLength) {
        if (progressCallback != null) {
            long updateEveryBytes = 2048; // 每次读取2k
            long updateCycle = (totalLength / updateEveryBytes) + (totalLength % updateEveryBytes == 0 ? 0 : 1);
            long updateInterval = updateCycle / 10;
            return (updateInterval <= 0) ? 1 : updateInterval;
        }
        return totalDirectLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        if (file != null) {
            source = Okio.source(file);
        } else if (bytes != null) {
            source = Okio.source(new ByteArrayInputStream(bytes));
        } else if (stream != null) {
            source = Okio.source(stream);
        }
        long totalLengthUploaded = 0;
        
        long updateInterval = computeUpdateInterval(0);
        long bytesSinceCycleStart = 0;
        int cyclesSinceLastProgress = 0;
        // The loop stops once totalLength bytes are copied, even if the source holds more, or
        // earlier when the source returns -1 at end of input.
        while (totalLengthUploaded < totalLength) {
            long remaining = totalLength - totalLengthUploaded;
            long bufferLength = 2048;
            long readBytesThisCycle = Math.min(remaining, bufferLength);
            // Reads straight into the sink's buffer; the flush that follows pushes each chunk out
            // before the next read.
            long bytesThisCycle = source.read(sink.buffer(), readBytesThisCycle);
            if (bytesThisCycle == -1) {
                break;
            }
            totalLengthUploaded += bytesThisCycle;
            bytesSinceCycleStart += bytesThisCycle;
            // The running byte count is stored in the request's timeout field.
            params.setTimeout(totalLengthUploaded);
            sink.flush();
            if (progressCallback != null) {
                cyclesSinceLastProgress += 1;
                // A report fires every updateInterval reads and on the last read, when the
                // remaining count fits in one buffer. bytesSinceCycleStart is the number of bytes
                // since the previous report, not the total so far.
                if (cyclesSinceLastProgress == updateInterval || remaining <= bufferLength) {
                    progressCallback.onProgress(params, bytesSinceCycleStart, totalLength);
                    bytesSinceCycleStart = 0;
                    cyclesSinceLastProgress = 0;
                }
            }
        }
        Logger2.info("USSHttpDataUploadBody", "requestId: " + instanceCount + "   total:  " + totalLengthUploaded );
        // The stored count is set to totalLength however many bytes were actually read.
        params.setTimeout(totalLength);
        if (source != null) {
            source.close();
        }
    }

    @Override
    public long contentLength() throws IOException {
        return totalLength;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a string it cannot parse, and then the body has no
        // content type.
        return MediaType.parse(mediaType);
    }
}
