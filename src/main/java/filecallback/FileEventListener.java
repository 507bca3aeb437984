/*
 * Callbacks reporting that work on a file started, finished or failed.
 */
package filecallback;

import java.io.File;

public interface FileEventListener {

    void onFileStarted(File file);

    void onFileFinished(File file);

    void onFileFailed(File file);
}
