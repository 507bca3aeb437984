/*
 * Callbacks through which an upload reports its start, progress and outcome.
 */
package app.publish;

public interface PublishListener {

    void onPublishSuccess(PublishResult result);

    void onPublishError(int errorCode);

    void onPublicProgress(long uploaded, long total);

    void onStartPublish(String serviceId);
}
