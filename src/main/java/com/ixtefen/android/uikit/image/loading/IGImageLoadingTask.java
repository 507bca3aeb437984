/*
 * Start-and-cancel handle for a background image load.
 */
package com.ixtefen.android.uikit.image.loading;

public interface IGImageLoadingTask {
    public void cancelRequest();
    public void execute();
}
