package app.transfer;

import java.io.File;

/**
 * Callbacks for a transfer: result, per-part state and percent, generated UUID, saved file.
 */
public interface TransferListener2 {

    void onResult(int code, String err);

    void onStateChanged(int partNumber, int state, int percent);

    void onGeneratedUUID(String uuid);

    void onFileSaved(File file);
}
