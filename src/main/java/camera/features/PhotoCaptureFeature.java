/*
 * Takes one still picture per onStart and saves it as a scaled JPEG photo plus a thumbnail. The
 * takingAction flag blocks a second capture until the current one ends in success or error. A
 * five-second timer starts with each capture and, if no picture arrives, reports an error with
 * reason 4 through the camera listener. A picture received during a capture is decoded and written
 * on a background runner. The result reaches the function's listener through an internal wrapper
 * that clears the flag first.
 */
package camera.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;

import com.otaliastudios.cameraview.size.Size;
import threading.SelectionHost;
import com.otaliastudios.cameraview.CameraListener;
import blocks.read.WritableBlock;

import utils.BoxManager;
import utils.CacheCleaner;
import app.media.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoCaptureFeature extends CameraFeature<TakePhotoFunction> implements WritableBlock {

    public AtomicBoolean  takingAction = new AtomicBoolean(false);
    public CameraListener  cameraListener;
    public CountDownTimer timeout;

    public PhotoCaptureFeature(TakePhotoFunction function) {
        super(function);
        cameraListener = new PhotoCaptureListener();
        // The interval equals the duration, so only onFinish matters. It routes a reason-4 error
        // into onCameraError, which turns it into onPhotoError while a capture is running.
        timeout = new CountDownTimer(5_000, 5_000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cameraListener.onCameraError(new CameraException(4));
            }
        };
    }

    @Override
    public void onAttach(CameraView cameraView) {
        super.onAttach(cameraView);
        cameraView.addCameraListener(cameraListener);
        // A fresh attach starts with no capture in progress.
        setTakingAction(false, "onBind");
    }

    @Override
    public void onDetach() {
        if (cameraView != null) {
            cameraView.removeCameraListener(cameraListener);
        }
        // Clears the flag and stops the timer, so a pending timeout cannot fire after detach.
        setTakingAction(false, "onUnBind");
        timeout.cancel();
        super.onDetach();
    }

    @Override
    public void onStart() {
        // Requires an open camera and no capture in progress. The timer starts before takePicture,
        // so a picture that never arrives still ends in an error.
        if (cameraView != null && cameraView.isOpened() && !isTakingAction()) {
            setTakingAction(true, "takeAction");
            timeout.start();
            cameraView.takePicture();
        }
    }

    public final void setTakingAction(boolean enable, String from) {
        new StringBuilder().append("takingAction = ").append(enable).append(", from ").append(from);
        takingAction.set(enable);
    }

    public boolean isTakingAction() {
        return takingAction.get();
    }

    public class PhotoCaptureListener extends CameraListener {
        /**
         * Captured when the outer constructor creates this listener, after super(function) has
         * stored the function.
         */
        public TakePhotoFunction.TakePhotoListener callback = function.getListener();
        /**
         * Wraps the caller's listener so each outcome clears takingAction before it is forwarded,
         * which lets the next onStart capture again.
         */
        public TakePhotoFunction.TakePhotoListener internalCallback = new TakePhotoFunction.TakePhotoListener() {
            @Override
            public void onPhotoError(CameraException exception) {
                setTakingAction(false, "onPhotoError");
                if (callback != null) {
                    callback.onPhotoError(exception);
                }
            }

            @Override
            public void onPhotoTaken(File photo, File thumbnail) {
                setTakingAction(false, "onPhotoTaken");
                if (callback != null) {
                    callback.onPhotoTaken(photo, thumbnail);
                }
            }
        };

        @Override
        public void onPictureTaken(final com.otaliastudios.cameraview.PictureResult picture) {
            // Pictures that arrive while no capture is running, or after detach, are ignored.
            if (cameraView != null && takingAction.get()) {
                timeout.cancel();
                savePhoto(cameraView.getContext().getApplicationContext(), picture);
            }
        }

        @Override
        public void onCameraOpened(com.otaliastudios.cameraview.CameraOptions options) {
            // Closing only cancels the timer, so a capture cut short by a close keeps the flag set
            // until the camera opens again and clears it here.
            setTakingAction(false, "onCameraOpen");
        }

        @Override
        public void onCameraClosed() {
            timeout.cancel();
        }

        @Override
        public void onCameraError(CameraException exception) {
            exception.printStackTrace();
            if (cameraView != null) {
                // Only reason 4, the same code the timeout raises, ends a running capture. Other
                // errors are only printed and leave the flag as it is.
                if (takingAction.get() && exception.getReason() == 4) {
                    timeout.cancel();
                    internalCallback.onPhotoError(exception);
                }
            }
        }

        public final void savePhoto(final Context context, final com.otaliastudios.cameraview.PictureResult picture) {
            // Output paths are resolved on the calling thread, and the thumbnail file is derived
            // from the photo file.
            final File out = BoxManager.getOutputFile(context, function.file);
            final File thumb = BoxManager.getThumbnailFile(out);
            SelectionHost.runAsync(new Runnable() {
                @Override
                public void run() {
                    int rotation = computeRotation(function.orientation, picture);
                    // Non-positive settings fall back: width and height become Integer.MAX_VALUE,
                    // quality becomes 100, and each thumbnail setting takes the photo's value. For
                    // example, width 0, quality 80 and thumbnailQuality 0 give a thumbnail with
                    // MAX_VALUE width at quality 80.
                    int width = function.width > 0 ? function.width : Integer.MAX_VALUE;
                    int height = function.height > 0 ? function.height : Integer.MAX_VALUE;
                    int quality = function.quality > 0 ? function.quality : 100;
                    int thumbWidth = function.thumbnailWidth > 0 ? function.thumbnailWidth : width;
                    int thumbHeight = function.thumbnailHeight > 0 ? function.thumbnailHeight : height;
                    int thumbQuality = function.thumbnailQuality > 0 ? function.thumbnailQuality : quality;
                    // The thumbnail is written first. If it fails, thumbnailFile is null but the
                    // photo is still reported; only a failed photo yields an error.
                    File thumbnailFile = saveScaled(thumbWidth, thumbHeight, thumbQuality, picture, thumb, rotation);
                    File photoFile = saveScaled(width, height, quality, picture, out, rotation);
                    if (photoFile != null) {
                        internalCallback.onPhotoTaken(photoFile, thumbnailFile);
                    } else {
                        internalCallback.onPhotoError(new CameraException(4));
                    }
                }
            });
        }

        public final File saveScaled(int maxWidth,
                                int maxHeight,
                                int quality,
                                com.otaliastudios.cameraview.PictureResult picture,
                                File file,
                                int rotation) {
            Bitmap bitmap;
            FileOutputStream stream = null;
            try {
                bitmap = CacheCleaner.decodeSampled(picture.getData(),
                        maxWidth,
                        maxHeight,
                        new BitmapFactory.Options(),
                        rotation);
                // A failed decode returns null before the output file is opened.
                if (bitmap == null) {
                    return null;
                }
                Bitmap scaledBitmap = CacheCleaner.scaleBitmap(bitmap, maxWidth, maxHeight);
                // When scaling returns a new bitmap, the decoded one is recycled at once. When it
                // returns the same bitmap, that bitmap is recycled after compression instead.
                if (scaledBitmap != bitmap) {
                    bitmap.recycle();
                }
                stream = new FileOutputStream(file);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                scaledBitmap.recycle();
            } catch (Exception ex) {
                // Any failure returns null, and finally closes the stream whether or not it was
                // opened.
                return null;
            } finally {
                IoUtils.closeQuietly(stream);
            }
            return file;
        }

        // Rotation that brings the picture to the preferred orientation, or -1 when none applies.
        public final int computeRotation(TakePhotoFunction.PreferOrientation orientation, com.otaliastudios.cameraview.PictureResult picture) {
            Size size = picture.getSize();
            switch (picture.getRotation()) {
                case 0:
                    // Example: rotation 0 with a 1080 by 1920 size is portrait, so a LANDSCAPE
                    // preference gives 270. A square size gives -1 whatever is preferred.
                    if (size.getWidth() < size.getHeight()) { //portrait
                        return orientation == TakePhotoFunction.PreferOrientation.LANDSCAPE ? 270 : -1;
                    } else if (size.getWidth() > size.getHeight()) { //landscape
                        return orientation == TakePhotoFunction.PreferOrientation.PORTRAIT ? 90 : -1;
                    }
                    return -1;
                case 90:
                case 270:
                    // With rotation 90 or 270, a LANDSCAPE preference returns 0; with 180, a
                    // PORTRAIT preference returns 90. Every other combination returns -1.
                    return orientation == TakePhotoFunction.PreferOrientation.LANDSCAPE ? 0 : -1;
                case 180:
                    return orientation == TakePhotoFunction.PreferOrientation.PORTRAIT ? 90 : -1;
            }
            return -1;
        }
    }
}
