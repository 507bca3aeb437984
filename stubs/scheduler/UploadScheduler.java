// Stand-in for the TCP file uploader's scheduler: there is no TCP upload engine here, so every
// submitted upload fails at once through its callback.
package scheduler;

import tcpuploader.PageInfoProvider;

public class UploadScheduler {
    private final int maxConnection;

    public UploadScheduler(int maxConnection) {
        this.maxConnection = maxConnection;
    }

    public void submit(String address, String fileId, String filePath, String token, int chunkSize,
                       PageInfoProvider callback) {
        callback.onError(-1);
    }
}
