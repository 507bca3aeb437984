/*
 * Holds upload tuning values with fixed defaults: 1,048,576-byte chunks, concurrency 1 and two
 * retries.
 */
package app.publish;

public class UploadConfig {

    /**
     * Only chunkSize and concurrency have setters; the timeouts and retryCount change only through
     * their public fields.
     */
    public int chunkSize = 1024 * 1024;
    public int concurrency = 1;
    public int connectTimeout = 15000;
    public int retryCount = 2;
    public int readTimeout = 30000;

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getConcurrency() {
        return this.concurrency;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getChunkSize() {
        return this.chunkSize;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }


}
