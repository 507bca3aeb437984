package endpoint.fetch;

import android.content.Context;

import com.ixtefen.android.appkit.tools.ApplicationInterface;

/**
 * The endpoint service's hold on the running application's context (set when the application
 * starts).
 */
public final class FolderMapHolder {
    private static final FolderMapHolder INSTANCE = new FolderMapHolder();

    private FolderMapHolder() {
    }

    public static FolderMapHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationInterface.application;
    }
}
