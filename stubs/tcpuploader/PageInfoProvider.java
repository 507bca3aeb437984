// Stand-in for the TCP file uploader's per-upload callback (no registry serves the TCP uploader).
package tcpuploader;

public interface PageInfoProvider {
    void onError(int ret);

    void onFinish();

    void onProgress(int total, int progress);
}
