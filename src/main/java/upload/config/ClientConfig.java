/*
 * Mutable holder of network settings for the upload client: maximum concurrency, read and connect
 * timeouts in milliseconds, and retry count. The defaults are 5, 30 000, 15 000 and 1, and setters
 * store values as given with no range check.
 */
package upload.config;

public class ClientConfig {
    public int maxConcurrentRequests = 5; // 最大并发请求数
    public int readTimeout = 1000 * 30;
    public int connectTimeout = 1000 * 15;
    /**
     * Zero or negative values are accepted by setRetryCount unchanged.
     */
    public int retryCount = 1; // 重试次数

    /**
     * 创建默认的客户端配置
     */
    public static ClientConfig create() {
        // Returns a new instance on every call, so changing one config does not affect another.
        return new ClientConfig();
    }

    /**
     * 获取连接超时 默认15秒
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 获取最大并发请求数 默认5个
     */
    public int getMaxConcurrentRequests() {
        return maxConcurrentRequests;
    }

    /**
     * 获取重试次数 默认1
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 获取读写超时 默认30秒
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * 设置连接超时
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 设置最大并发请求数
     */
    public void setMaxConcurrentRequests(int maxConcurrentRequests) {
        this.maxConcurrentRequests = maxConcurrentRequests;
    }

    /**
     * 设置重试次数
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 设置读写超时
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
