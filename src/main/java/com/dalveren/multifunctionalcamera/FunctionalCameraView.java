/*
 * A FrameLayout wrapping a CameraView whose settings and behaviour are switched by selecting a
 * CameraFunction. The constructor builds and sets up the camera, selects any function given in XML
 * attributes, then wires the listeners. selectFunction detaches the current use case, applies the
 * function's options through setConfig, which touches only the settings that changed, and attaches
 * a new use case; takeAction and cancelAction then start and stop it. CameraListeners added here
 * reach the camera through a dispatcher built over the shared list. Once a lifecycle owner is set,
 * resume, pause and destroy open, close and destroy the camera.
 */
package com.dalveren.multifunctionalcamera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import blocks.read.Block;

import camera.features.CameraFeature;
import camera.ui.CameraFunctionAttrs;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import com.dalveren.multifunctionalcamera.function.CameraFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import camera.res.CameraAttrs;
import camera.options.CameraOptions;

import app.camera.usecase.UseCaseMapper;

import com.otaliastudios.cameraview.CameraListener;
import cameralisteners.CameraListenerDispatcher;

public class FunctionalCameraView extends FrameLayout implements LifecycleObserver {

    public static final String TAG = "multifunctionalcamera";

    /**
     * Created once in initView, and every camera setting is applied to it.
     */
    private CameraView camera;
    /**
     * Holds the last applied options. It is null until the first setConfig, so that first call
     * applies every setting.
     */
    private CameraOptions config;
    /**
     * The current use case: selectFunction replaces it and releaseUseCase clears it.
     */
    private CameraFeature cameraUseCase;
    /**
     * Passed to the dispatcher in initListener; addCameraListener keeps duplicates out of it.
     */
    private List<CameraListener> cameraListeners = new ArrayList<>();

    /**
     * Kept so that setLifecycleOwner can unregister from the old lifecycle before it switches.
     */
    private Lifecycle lifecycle;

    public FunctionalCameraView(@NonNull Context context) {
        this(context, null);
    }

    public FunctionalCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initAttrs may call selectFunction, which needs the camera that initView
     * builds.
     */
    public FunctionalCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
        initListener();
    }

    /**
     * Applies only the settings that differ from the saved config, or all of them when none is
     * saved yet. For example, if only the flash differs from the previous options, only setFlash
     * runs and the camera is not reopened.
     */
    private void applyNewConfigInternal(@NonNull CameraOptions config) {
        Facing facing = config.getFacing();
        Flash flash = config.getFlash();
        Audio audio = config.getAudio();
        Mode mode = config.getMode();
        Size size = config.getSize();

        // Camera settings.
        if (this.config == null || this.config.getAudio() != audio) {
            camera.setAudio(audio);
        }
        // A facing change closes and then opens the camera to switch devices, so it also opens a
        // camera that was closed.
        if (this.config == null || this.config.getFacing() != facing) {
            camera.close();
            camera.setFacing(facing);
            camera.open();
        }
        if (this.config == null || this.config.getFlash() != flash) {
            camera.setFlash(flash);
        }
        if (this.config == null || this.config.getMode() != mode) {
            camera.setMode(mode);
        }

        // Preview properties.
        if (this.config == null || !this.config.getSize().equals(size)) {
            selectPreviewStreamSize(size);
        }

        // Save new config so that we know the current state.
        this.config = new CameraOptions(config);
    }

    // Prefers sizes up to 1.5x the screen that match the screen's aspect ratio.
    private SizeSelector buildSizeSelector() {
        // Uses the real display size, system bars included. For example, a 1080x2340 screen gives
        // caps of 1620x3510 and a target ratio of 1080:2340 with 0.1 tolerance.
        Point point = new Point();
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);
        int width = (int) (point.x * 1.5f);
        int height = (int) (point.y * 1.5f);
        SizeSelector sizeStrategy = SizeSelectors.and(SizeSelectors.maxWidth(width),
                SizeSelectors.maxHeight(height));
        SizeSelector aspectRatioStrategy = SizeSelectors.aspectRatio(
                AspectRatio.of(point.x, point.y),
                0.1f);
        // or() takes the first selector that yields any size: size cap and ratio together, then
        // ratio only, then size cap only, then the single biggest size.
        SizeSelector filterStrategy = SizeSelectors.or(SizeSelectors.and(sizeStrategy,
                aspectRatioStrategy),
                aspectRatioStrategy,
                sizeStrategy,
                SizeSelectors.biggest());
        return filterStrategy;
    }

    /**
     * Targets a requested size: the largest size within width x height, or else the smallest size
     * at least that big. For a 1280x720 request, sizes 1920x1080, 1280x720 and 640x480 give
     * 1280x720; if only 1920x1080 and 3840x2160 exist, the result is 1920x1080.
     */
    private SizeSelector buildSizeSelector(int width, int height) {
        SizeSelector sizeWidthStrategy = SizeSelectors.and(SizeSelectors.maxWidth(width),
                SizeSelectors.maxHeight(height));
        SizeSelector sizeHeightStrategy = SizeSelectors.and(
                SizeSelectors.minWidth(width),
                SizeSelectors.minHeight(height));
        SizeSelector filterStrategy = SizeSelectors.or(SizeSelectors.and(sizeWidthStrategy,
                SizeSelectors.biggest()), SizeSelectors
                        .and(sizeHeightStrategy,
                                SizeSelectors.smallest()));
        return filterStrategy;
    }

    /**
     * Skipped in the layout editor. Otherwise it reads the FunctionalCameraView styleable and
     * selects the function it yields, and attaches no use case when toFunction returns null.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, CameraAttrs.FunctionalCameraView, 0, 0);
        CameraFunctionAttrs functionAttrs = new CameraFunctionAttrs(array);
        // Recycled as soon as CameraFunctionAttrs has been built from it.
        array.recycle();

        CameraFunction function = functionAttrs.toFunction();
        if (function != null) {
            selectFunction(function);
        }
    }

    private void initListener() {
        // Registers a single dispatcher over cameraListeners, so later adds and removes change
        // that list and not the camera's own listeners.
        camera.addCameraListener(new CameraListenerDispatcher(cameraListeners));
        camera.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(Frame frame) {

            }
        });
    }

    /**
     * Fixed setup: Camera1 engine, GL surface preview, tap-to-focus with a marker, shutter sounds
     * and metering for both picture paths. The camera fills this layout.
     */
    private void initView(Context context) {
        camera = new CameraView(context);

        camera.setExperimental(true);
        camera.setEngine(Engine.CAMERA1);
        camera.setPlaySounds(true);
        camera.setPreview(Preview.GL_SURFACE);
        camera.setAutoFocusMarker(new DefaultAutoFocusMarker());
        camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);

        camera.setPictureSnapshotMetering(true);
        camera.setPictureMetering(true);

        addView(camera, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing when no use case is attached. Otherwise it detaches the use case and clears the
     * field, so getState and takeAction see none.
     */
    private void releaseUseCase() {
        if (cameraUseCase != null) {
            cameraUseCase.detach();
            cameraUseCase = null;
        }
    }

    /**
     * Sets the picture, video and preview stream size selectors from one requested size. With an
     * explicit size all three share the same selector, so the preview follows the captured output.
     */
    private void selectPreviewStreamSize(@NonNull Size size) {
        SizeSelector pictureSizeStrategy;
        SizeSelector previewSizeStrategy;
        if (CameraOptions.UNSET_SIZE.equals(size)) {
            // No size given: pick from the screen size, and leave the preview stream size to the camera.
            pictureSizeStrategy = buildSizeSelector();
            previewSizeStrategy = new SizeSelector() {
                @Override
                public List<Size> select(List<Size> sizes) {
                    return Collections.emptyList();
                }
            };
        } else {
            pictureSizeStrategy = buildSizeSelector(size.getWidth(),
                    size.getHeight());
            previewSizeStrategy = pictureSizeStrategy;
        }

        camera.setPictureSize(pictureSizeStrategy);
        camera.setVideoSize(pictureSizeStrategy);
        camera.setPreviewStreamSize(previewSizeStrategy);

        // Reopen an already opened camera so that the new sizes take effect.
        if (camera.isOpened()) {
            camera.close();
            camera.open();
        }
    }

    //region --------------public
    public void addCameraListener(CameraListener listener) {
        // Duplicates are ignored, so each listener is held once and a single removeCameraListener
        // call removes it.
        if (cameraListeners.contains(listener)) {
            return;
        }
        cameraListeners.add(listener);
    }

    /**
     * Does nothing without a use case; otherwise it stops the attached use case through onStop.
     */
    public void cancelAction() {
        if (cameraUseCase == null) {
            return;
        }
        cameraUseCase.onStop();
    }

    /**
     * Also runs on ON_PAUSE once setLifecycleOwner has registered this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void closeCamera() {
        if (camera != null) {
            camera.close();
        }
    }

    /**
     * Builds new options from the saved ones, so callers can change them and hand them to
     * setConfig, which then applies only the differences. config is null until the first
     * setConfig.
     */
    public CameraOptions getCopiedConfig() {
        return new CameraOptions(config);
    }

    /**
     * Returns null when no use case is attached or the attached one is not a Block.
     */
    public Block getState() {
        if (cameraUseCase instanceof Block) {
            return (Block) cameraUseCase;
        }
        return null;
    }

    /**
     * Also runs on ON_DESTROY: it destroys the camera and then detaches any use case.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyCamera() {
        if (camera != null) {
            camera.destroy();
        }
        releaseUseCase();
    }

    public boolean isCameraOpened() {
        return camera != null && camera.isOpened();
    }

    /**
     * Returns whether the listener was in the list.
     */
    public boolean removeCameraListener(CameraListener listener) {
        return cameraListeners.remove(listener);
    }

    /**
     * Call this from the host's permission callback. Only request code 16 is handled, and the
     * camera opens only when CAMERA is among the permissions and was granted.
     */
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 16) {
            List<String> list = Arrays.asList(permissions);
            int index = list.indexOf(Manifest.permission.CAMERA);
            // Guards against a result array that is shorter than the permission array.
            if (index >= 0 && index < grantResults.length) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                openCamera();
            }
        }
    }

    /**
     * Also runs on ON_RESUME once a lifecycle owner is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void openCamera() {
        if (camera != null) {
            camera.open();
        }
    }

    /**
     * The old use case is detached before the new options are applied, and the new use case is
     * created afterwards so it attaches to a camera already set up for it. A null function throws
     * at getConfig, after the old use case is already gone.
     */
    public void selectFunction(CameraFunction function) {
        releaseUseCase();
        setConfig(function.getConfig());
        cameraUseCase = UseCaseMapper.createUseCase(function);
        cameraUseCase.attach(camera);
    }

    /**
     * Returns false and changes nothing when newConfig equals the saved config; otherwise it
     * applies the differences and returns true. For example, passing the same options twice
     * applies them only on the first call.
     */
    public boolean setConfig(@NonNull CameraOptions newConfig) {
        if (newConfig.equals(config)) {
            return false;
        }
        applyNewConfigInternal(newConfig);
        return true;
    }

    /**
     * Moves observation from any previous lifecycle to the owner's lifecycle, so only one owner
     * drives open, close and destroy.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    /**
     * Does nothing without a use case; otherwise it starts the attached use case through onStart.
     */
    public void takeAction() {
        if (cameraUseCase == null) {
            return;
        }
        cameraUseCase.onStart();
    }
    //endregion
}
