/*
 * Turns the pipeline's ultimate-producer callback into a ValueListener image-load event. It maps
 * the producer name to an origin code and reports the stored url in place of the callback's id.
 */
package image.debug;

public class UrlTrackingListener extends com.facebook.imagepipeline.listener.BaseRequestListener {
    public final ValueListener listener;
    public String url;

    public UrlTrackingListener(String url, ValueListener listener) {
        this.listener = listener;
        setUrl(url);
    }

    @Override
    public void onUltimateProducerReached(String id, String origin, boolean successful) {
        // With a null listener the callback does nothing.
        if (listener != null) {
            listener.onImageLoaded(url, com.facebook.drawee.backends.pipeline.info.ImageOriginUtils.mapProducerNameToImageOrigin(origin), successful, origin);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
