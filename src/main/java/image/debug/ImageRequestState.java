/*
 * Mutable record of one image request's debug data: ids, requests, image info, viewport size,
 * visibility, status and phase timestamps. DebugController and its helper listeners write into it
 * through setters, and toImmutable copies the current values into a RequestSnapshot for
 * subscribers. -1 marks a timestamp, size, status or visibility not yet recorded, and reset
 * restores these defaults so the same instance can track the next request.
 */
package image.debug;

import com.facebook.imagepipeline.request.ImageRequest;

import a8.ImageInfo;

/**
 * Image request with all its lifecycle states.
 */
public class ImageRequestState {
    /**
     * Every timestamp starts at -1, meaning not yet recorded; its unit is whatever the caller
     * passes in.
     */
    public long requestStartTime = -1;
    public long requestEndTime = -1;
    public long fetchStartTime = -1;
    public long fetchEndTime = -1;
    public long decodeStartTime = -1;
    public long decodeEndTime = -1;
    public long drawTime = -1;
    /**
     * reset does not clear this field, so the id stays until setRequestId is called again.
     */
    public String requestId;
    public String controllerId;
    public ImageRequest imageRequest;
    public ImageInfo imageInfo;
    public String sourceName;
    /**
     * Defaults to 1, and reset restores that value instead of clearing it.
     */
    public int requestLevel = 1;
    /**
     * Width and height stay -1 until DebugController.updateDimensions finds a drawable with
     * bounds.
     */
    public int viewportWidth = -1;
    public int viewportHeight = -1;
    public Object callerContext;
    /**
     * -1 until the first onStateChanged stores a status code.
     */
    public int status = -1;

    public Throwable error;
    /**
     * -1 means unknown; setVisibility writes 1 for visible and 2 for not visible.
     */
    public int visibility = -1;
    public ImageRequest lowResImageRequest;
    public ImageRequest highResImageRequest;
    public ImageRequest[] imageRequests;
    public boolean prefetch;
    public long visibilityStartTime = -1;
    public long visibilityEndTime = -1;
    public l7.ImageExtras.Extras extra;
    /**
     * This class has no setter for it, so only reset or a direct field write changes it.
     */
    public long lastUpdateTime = -1;
    public String uiComponentId;

    /**
     * Clears request, image, viewport, visibility and status data and then every timestamp,
     * leaving the object as after construction apart from requestId.
     */
    public void reset() {
        controllerId = null;
        imageRequest = null;
        callerContext = null;
        imageInfo = null;
        lowResImageRequest = null;
        highResImageRequest = null;
        imageRequests = null;
        requestLevel = 1;
        sourceName = null;
        prefetch = false;
        viewportWidth = -1;
        viewportHeight = -1;
        error = null;
        status = -1;
        visibility = -1;
        uiComponentId = null;
        extra = null;
        resetTimestamps();
    }

    /**
     * Clears only the timing fields, so request, image and viewport data survive; reset calls it
     * as its last step.
     */
    public void resetTimestamps() {
        requestStartTime = -1;
        requestEndTime = -1;
        fetchStartTime = -1;
        fetchEndTime = -1;
        decodeStartTime = -1;
        decodeEndTime = -1;
        drawTime = -1;
        visibilityStartTime = -1;
        visibilityEndTime = -1;
        lastUpdateTime = -1;
    }

    public void setImageRequests(
            ImageRequest lowResImageRequest,
            ImageRequest highResImageRequest,
            ImageRequest[] imageRequests) {
        this.lowResImageRequest = lowResImageRequest;
        this.highResImageRequest = highResImageRequest;
        this.imageRequests = imageRequests;
    }

    /**
     * Updates visibility state: 1 when visible, 2 otherwise.
     *
     * @param isVisible whether the image is visible
     */
    public void setVisibility(boolean isVisible) {
        visibility = isVisible ? 1 : 2;
    }

    /**
     * Arguments are positional and must match the RequestSnapshot constructor order; the null
     * between lastUpdateTime and extra fills a slot this class has no field for. Object and array
     * fields are passed as references, with no copy made here.
     */
    public RequestSnapshot toImmutable() {
        return new RequestSnapshot(
                requestId, controllerId, imageRequest, callerContext, imageInfo,
                lowResImageRequest, highResImageRequest, imageRequests, requestStartTime,
                requestEndTime, fetchStartTime, fetchEndTime, decodeStartTime, decodeEndTime,
                drawTime, requestLevel, sourceName, prefetch, viewportWidth, viewportHeight, error,
                visibility, visibilityStartTime, visibilityEndTime, uiComponentId, lastUpdateTime, null, extra);
    }

    public int getStatus() {
        return status;
    }

    public void setCallerContext(Object callerContext) {
        this.callerContext = callerContext;
    }

    public void setDecodeStartTime(long decodeStartTime) {
        this.decodeStartTime = decodeStartTime;
    }

    public void setFetchEndTime(long fetchEndTime) {
        this.fetchEndTime = fetchEndTime;
    }

    public void setFetchStartTime(long fetchStartTime) {
        this.fetchStartTime = fetchStartTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setExtra(l7.ImageExtras.Extras extra) {
        this.extra = extra;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public void setDrawTime(long drawTime) {
        this.drawTime = drawTime;
    }

    public void setDecodeEndTime(long decodeEndTime) {
        this.decodeEndTime = decodeEndTime;
    }

    public void setVisibilityEndTime(long visibilityEndTime) {
        this.visibilityEndTime = visibilityEndTime;
    }

    public void setViewportHeight(int viewportHeight) {
        this.viewportHeight = viewportHeight;
    }

    public void setViewportWidth(int viewportWidth) {
        this.viewportWidth = viewportWidth;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setVisibilityStartTime(long visibilityStartTime) {
        this.visibilityStartTime = visibilityStartTime;
    }

}
