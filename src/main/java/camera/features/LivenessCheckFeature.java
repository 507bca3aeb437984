/*
 * Runs a liveness check on preview frames with a face detector and posts the checker's results to
 * a listener on the main thread. Attaching builds a frame processor whose detector forwards
 * detections to a LivenessChecker configured from the function's label. If the detector is not
 * ready, no processor is registered and a library error is posted instead. While enabled, each
 * frame is numbered, pushed onto a queue shared with the checker and passed to the detector.
 * Detaching unregisters the processor, pushes a null entry onto the queue and releases the
 * detector.
 */
package camera.features;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import app.transfer.TransferListener2;
import blocks.read.ReadableBlock;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.livenesscheck.data.Config;
import com.dalveren.multifunctionalcamera.function.UuidFunction;

import vision.Frame;
import liveness.check.FrameQueue;
import liveness.check.LivenessChecker;
import detector.FaceDetector;
import camera.frame.FrameConverter;
import camera.frame.ImageFrame;
import json.GsonHolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class LivenessCheckFeature extends CameraFeature<UuidFunction> implements ReadableBlock {
    public AtomicBoolean         enabled  = new AtomicBoolean(false);
    public UuidFunction.UuidListener listener;
    public LivenessFrameProcessor frameProcessor;
    /**
     * Every listener call is posted through this main-looper handler, so it runs on the main
     * thread whichever thread delivers frames or checker events.
     */
    public final Handler         handler  = new Handler(Looper.getMainLooper());

    public LivenessCheckFeature(UuidFunction function) {
        super(function);
        // Cached once here. dispatch uses this copy, while notifyLibraryError reads the function's
        // listener again each time it runs.
        listener = function.getListener();
    }

    @Override
    public void onStart() {
        // Only toggles while attached; frames are processed only while the flag is set.
        if (cameraView != null && !enabled.get()) {
            enabled.set(true);
        }
    }

    @Override
    public void onStop() {
        if (cameraView != null && enabled.get()) {
            enabled.set(false);
        }
    }

    @Override
    public void onAttach(CameraView cameraView) {
        super.onAttach(cameraView);
        frameProcessor = new LivenessFrameProcessor(cameraView.getContext());
        // A detector that is not ready leaves frameProcessor null, so nothing is registered and
        // onDetach skips release.
        if (!frameProcessor.ready){
            frameProcessor = null;
            notifyLibraryError();
            return;
        }
        cameraView.addFrameProcessor(frameProcessor);
    }

    @Override
    public void onDetach() {
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
        }
        // Cleared after release, so a later detach does not release the detector a second time.
        if (frameProcessor != null) {
            frameProcessor.release();
            frameProcessor = null;
        }
        super.onDetach();
    }
    public final void notifyLibraryError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UuidFunction.UuidListener listener = function.getListener();
                // Skipped if the feature was detached before the post ran.
                if (cameraView != null && listener != null) {
                    listener.onLibraryError();
                }
            }
        });
    }

    public class LivenessCallback implements TransferListener2 {
        @Override
        public void onFileSaved(final File file) {
            dispatch(new ResultCallback() {
                @Override
                public void invoke(UuidFunction.UuidListener listener) {
                    listener.onSaveCapturedImage(file);
                }
            });
        }

        @Override
        public void onGeneratedUUID(final String s) {
            dispatch(new ResultCallback() {
                @Override
                public void invoke(UuidFunction.UuidListener listener) {
                    listener.onGeneratedUUID(s);
                }
            });
        }

        @Override
        public void onResult(final int code, final String message) {
            dispatch(new ResultCallback() {
                @Override
                public void invoke(UuidFunction.UuidListener listener) {
                    listener.onResult(mapError(code), message);
                }
            });
        }

        @Override
        public void onStateChanged(final int state, final int flash, final int action) {
            dispatch(new ResultCallback() {
                @Override
                public void invoke(UuidFunction.UuidListener listener) {
                    // The flash argument is converted with mapFacing and state with mapState,
                    // while action passes through unchanged.
                    listener.onStateChanged(mapState(state), mapFacing(flash), action);
                }
            });
        }
        // The checker's levels run in the opposite order of the listener's.
        public final int mapFacing(int state) {
            // For example, 0 becomes 4, 3 becomes 1 and -1 becomes 0; any value outside -1 to 3
            // returns -1.
            switch (state) {
                case -1:
                    return 0;
                case 0:
                    return 4;
                case 1:
                    return 3;
                case 2:
                    return 2;
                case 3:
                    return 1;
            }
            return -1;
        }
        public final int mapError(int code) {
            // Codes 0 to 8 pass through unchanged, and any other code, such as 9, becomes -1.
            switch (code) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
            }
            return -1;
        }
        public final int mapState(int state) {
            // States 0 to 7 pass through unchanged, and anything else becomes -1.
            switch (state) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
            }
            return -1;
        }
        public final void dispatch(final ResultCallback callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, so events that arrive after detach, or while
                    // no listener is set, are dropped.
                    if (cameraView != null && listener != null) {
                        callback.invoke(listener);
                    }
                }
            });
        }

    }

    public class LivenessFrameProcessor extends FrameConverter {
        public final FrameQueue frameQueue;
        public final FaceDetector encoder;
        /**
         * Incremented before each frame is built, so the first frame sent gets id 1.
         */
        public int              frameCount;
        public boolean ready;
    
        public LivenessFrameProcessor(Context context) {
            frameCount = 0;
            frameQueue = new FrameQueue(null);
            encoder = new FaceDetector.Builder(context)
                              .setLandmarkType(0)
                              .setMode(1)
                              .setClassificationType(1)
                              .build();
            encoder.setListener(createProcessor(context));
            // Read once here. If it is false, the outer onAttach discards this processor, and
            // deliverFrame checks it as well.
            ready = encoder.isReady();
        }
    
        public final LivenessChecker createProcessor(Context context) {
            // The checker shares frameQueue with this processor and receives the detector's
            // results as its listener. Snapshots go to the app cache directory and outcomes go to
            // a LivenessCallback.
            LivenessChecker processor = new LivenessChecker(loadConfig(), frameQueue, context);
            processor.setSnapshotDir(context.getCacheDir());
            processor.setCallback(new LivenessCallback());
            return processor;
        }
    
        public final Config loadConfig() {
            Config config;
            try {
                // The function's label is parsed as Config JSON, and any parse failure falls back
                // to a default Config.
                config = GsonHolder.gson.fromJson(function.label, Config.class);
            } catch (Exception e) {
                config = new Config();
            }
            return config;
        }
    
        @Override
        public void deliverFrame(ImageFrame frame) {
            if (enabled.get() && ready) {
                // An exception from a single frame is discarded, so later frames are still
                // processed.
                try {
                    encodeFrame(frame);
                } catch (Exception ignored) {
                }
            }
        }
    
        public final void encodeFrame(ImageFrame frame) {
            frameCount++;
            // The rotation is given in quarter turns rather than degrees; for example, 270 becomes
            // 3.
            Frame encodeFrame = new Frame.Builder()
                                       .setImage(ByteBuffer.wrap(frame.data),
                                               frame.size.getWidth(),
                                               frame.size.getHeight(),
                                               ImageFormat.NV21)
                                       .setId(frameCount)
                                       .setTimestamp(frame.timestamp)
                                       .setRotation(frame.rotation / 90)
                                       .build();
            // Queued before detect is called, so the frame is already in the shared queue while
            // the detector processes it.
            frameQueue.push(encodeFrame);
            encoder.detect(encodeFrame);
        }
    
        public void release() {
            frameQueue.push(null);
            encoder.release();
        }
    }
    /**
     * Lets each LivenessCallback event hand dispatch the single call to make on the listener.
     */
    public interface ResultCallback {
        void invoke(UuidFunction.UuidListener listener);
    }
}
