/*
 * Copies an image controller's events into a shared ImageRequestState and, while enabled, sends
 * immutable snapshots of it to RequestStatusListener subscribers. setEnabled(true) builds the
 * helper listeners through initListeners and registers three of them with the ImageController;
 * setEnabled(false) unregisters them. VisibilityStateListener and OriginStateListener are built
 * with this object as their RequestStateListener, and onStateChanged and onStateUpdated turn the
 * state into a snapshot with toImmutable and hand it to every subscriber. reset clears
 * subscribers, disables and wipes the request state, so the controller can track another request.
 */
package image.debug;

import a6.ValueSupplier;

import android.graphics.Rect;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.drawee.DrawableHolder;
import a8.DecodedImage;
import a8.ImageInfo;
import e6.ResourceReference;
import g6.PipelineContext;
import p6.ImageController;
import p6.ImageControllerBuilder;

public class DebugController implements RequestStateListener {
    /**
     * A single mutable state shared with every helper listener; it is created once here and later
     * only cleared by reset, never replaced.
     */
    public final ImageRequestState requestState;
    public s6.VisibilityStateListener visibilityListener;
    public s6.RequestStateTracker requestListener;
    public ValueListener imageOriginListener;
    public UrlTrackingListener urlListener;
    public c8.CombinedRequestListener controllerListener;
    /**
     * Gates snapshot dispatch in both state callbacks; setEnabled writes it before registering or
     * unregistering helpers.
     */
    public boolean enabled;
    /**
     * Stays null until the first non-null addListener call creates it as a CopyOnWriteArrayList,
     * so the loops in the callbacks keep iterating over a fixed copy even if listeners are added
     * or cleared meanwhile.
     */
    public List<RequestStatusListener> listeners;
    public final PipelineContext imagePipeline;
    public final ImageController sourceProvider;
    public final ValueSupplier<Boolean> enabledSupplier;

    public DebugController(
            PipelineContext imagePipeline,
            ImageController sourceProvider,
            ValueSupplier<Boolean> enabledSupplier) {
        this.imagePipeline = imagePipeline;
        this.sourceProvider = sourceProvider;
        this.requestState = new ImageRequestState();
        this.enabledSupplier = enabledSupplier;
    }

    public void initFromBuilder(
            AbstractDraweeControllerBuilder<ImageControllerBuilder, ImageRequest, ResourceReference<DecodedImage>, ImageInfo> controllerBuilder) {
        // Passes three values from the builder to setImageRequests, whose parameters are, in
        // order, the low-res request, the high-res request and the request array.
        requestState.setImageRequests(
                controllerBuilder.n(),
                controllerBuilder.o(),
                controllerBuilder.m());
    }

    /**
     * Called when some state changes in controller and reported to registered debug controller
     * listeners.
     *
     * @param state request state
     * @param changeStatus new status
     */
    @Override
    public void onStateChanged(ImageRequestState state, int changeStatus) {
        // The status is stored even when disabled or without subscribers, so a later snapshot
        // still carries it.
        state.setStatus(changeStatus);
        if (enabled && listeners != null && !listeners.isEmpty()) {
            // For status 3 only, the viewport size is refreshed from the drawable bounds before
            // the snapshot is taken, so this snapshot already includes it.
            if (changeStatus == 3) {
                updateDimensions();
            }
            // One snapshot is built and shared by all subscribers rather than one per listener.
            final RequestSnapshot immutableState = state.toImmutable();
            for (RequestStatusListener listener : listeners) {
                listener.onStatusChanged(immutableState, changeStatus);
            }
        }
    }

    /**
     * Like {@link #onStateChanged} but forwards an update without changing the stored status.
     *
     * @param state request state
     * @param changeStatus current status
     */
    @Override
    public void onStateUpdated(ImageRequestState state, int changeStatus) {
        // Same gating as onStateChanged, but the stored status is left untouched and no dimensions
        // are refreshed.
        if (enabled && listeners != null && !listeners.isEmpty()) {
            final RequestSnapshot immutableState = state.toImmutable();
            for (RequestStatusListener listener : listeners) {
                listener.onStatusUpdated(immutableState, changeStatus);
            }
        }
    }

    public void addListener(RequestStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    public void updateDimensions() {
        // With no holder or drawable, width and height keep their previous values, which are -1
        // after construction or reset.
        DrawableHolder drawableHolder = sourceProvider.getDrawableHolder();
        if (drawableHolder != null && drawableHolder.getDrawable() != null) {
            Rect bounds = drawableHolder.getDrawable().getBounds();
            requestState.setViewportWidth(bounds.width());
            requestState.setViewportHeight(bounds.height());
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void reset() {
        // Subscribers are cleared first, then the helpers are detached from the controller, and
        // only then is the shared state wiped.
        clearListeners();
        setEnabled(false);
        requestState.reset();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // initListeners must run first so the helper fields are non-null; requestListener and
        // urlListener are not registered directly but reach the controller inside
        // controllerListener.
        if (this.enabled) {
            initListeners();
            if (imageOriginListener != null) {
                sourceProvider.addImageOriginListener(imageOriginListener);
            }
            if (visibilityListener != null) {
                sourceProvider.addVisibilityListener(visibilityListener);
            }
            if (controllerListener != null) {
                sourceProvider.addRequestListener(controllerListener);
            }
        } else {
            // Removal uses the same instances held in the fields, which initListeners never
            // replaces once created.
            if (imageOriginListener != null) {
                sourceProvider.removeImageOriginListener(imageOriginListener);
            }
            if (visibilityListener != null) {
                sourceProvider.removeVisibilityListener(visibilityListener);
            }
            if (controllerListener != null) {
                sourceProvider.removeRequestListener(controllerListener);
            }
        }
    }

    /**
     * Each helper is created only while its field is null, so repeated enabling reuses them. The
     * order matters: urlListener wraps imageOriginListener, and controllerListener combines
     * requestListener with urlListener.
     */
    public final void initListeners() {
        if (visibilityListener == null){
            visibilityListener = new s6.VisibilityStateListener(imagePipeline, requestState, this, enabledSupplier);
        }
        if (requestListener == null) {
            requestListener = new s6.RequestStateTracker(imagePipeline, requestState);
        }
        if (imageOriginListener == null) {
            imageOriginListener = new s6.OriginStateListener(requestState, this);
        }
        if (urlListener == null) {
            urlListener = new UrlTrackingListener(sourceProvider.getId(), imageOriginListener);
        } else {
            // An existing urlListener is pointed at the controller's current id, which it reports
            // in place of the request id for origin events.
            urlListener.setUrl(sourceProvider.getId());
        }
        if (controllerListener == null) {
            controllerListener = new c8.CombinedRequestListener(requestListener, urlListener);
        }
    }
}
