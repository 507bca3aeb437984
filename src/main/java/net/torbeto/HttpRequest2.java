/*
 * An upload request that adds a public integer index and a progress callback typed on this request
 * class.
 */
package net.torbeto;

import app.callback2.ProgressCallback;

public class HttpRequest2 extends UploadRequest {

    public int index;
    public ProgressCallback<HttpRequest2> listener;

    public ProgressCallback<HttpRequest2> getListener() {
        return listener;
    }

    public void setListener(ProgressCallback<HttpRequest2> listener) {
        this.listener = listener;
    }
}
