package downloader;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Sets up the file downloader that the React SDK's bundle downloads use.
 */
public final class Downloader {
    private Downloader() {
    }

    public static void init(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }
}
