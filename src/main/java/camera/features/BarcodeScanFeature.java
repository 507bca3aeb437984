/*
 * Scans live preview frames for QR codes and other barcodes with a ZBar scanner. Attaching
 * registers a frame processor, and onStart and onStop set and clear the shared enabled flag;
 * frames that arrive while the flag is clear are dropped. A frame with readable symbols has them
 * split into a QR list and a list of other codes. The flag is then cleared, so each start yields
 * one report, and both lists are posted to the listener on the main thread.
 */
package camera.features;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import blocks.read.ReadableBlock;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;
import com.yanzhenjie.zbar.SymbolSet;

import camera.frame.FrameConverter;
import camera.frame.ImageFrame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BarcodeScanFeature extends CameraFeature<DecodeFunction> implements ReadableBlock {
    public AtomicBoolean enabled = new AtomicBoolean(false);
    public ImageScanner  scanner;
    public FrameProcessor frameProcessor;

    public BarcodeScanFeature(DecodeFunction function) {
        super(function);
        // Created after super(function) has stored the function, which the processor's listener
        // field reads while it is being constructed.
        frameProcessor = new BarcodeFrameProcessor();
        scanner = new ImageScanner();
        scanner.setConfig(0, 256, 3);
        scanner.setConfig(0, 257, 3);
    }

    @Override
    public void onStart() {
        // Only toggles while attached, so calling this before attach leaves scanning off.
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
        cameraView.addFrameProcessor(frameProcessor);
    }

    @Override
    public void onDetach() {
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
        }
        super.onDetach();
    }

    public class BarcodeFrameProcessor extends FrameConverter {
        public DecodeFunction.DecodeListener listener = function.getListener();
        public Handler   handler  = new Handler(Looper.getMainLooper());

        @Override
        public void deliverFrame(ImageFrame frame) {
            if (!enabled.get()) {
                return;
            }
            try {
                // Any exception from decoding is printed and swallowed, so it does not propagate
                // out of deliverFrame.
                decode(frame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void decode(ImageFrame frame) {
            YuvImage yuv = new YuvImage(frame.data,
                    ImageFormat.NV21,
                    frame.size.getWidth(),
                    frame.size.getHeight(),
                    null);
            // Y800 is ZBar's 8-bit grey format, and NV21 begins with the full-resolution luma
            // plane. The whole NV21 buffer can therefore be handed over, and the scanner reads its
            // first width times height bytes as grey.
            Image image = new Image(yuv.getWidth(), yuv.getHeight(), "Y800");
            image.setData(yuv.getYuvData());
            int result = scanner.scanImage(image);
            // A zero count means no symbol was found in this frame.
            if (result == 0) {
                return;
            }
            SymbolSet symbolSet = scanner.getResults();
            List<String> qrCodes = new ArrayList<>();
            List<String> barcodes = new ArrayList<>();
            for (Symbol symbol : symbolSet) {
                String data = symbol.getData();
                // Symbols without data are skipped. If every symbol in a frame lacks data, both
                // lists stay empty and scanning stays armed.
                if (data == null) {
                    continue;
                }
                int type = symbol.getType();
                // 64 is the QR code symbol type
                if (type == 64) {
                    qrCodes.add(data);
                } else {
                    barcodes.add(data);
                }
            }
            if (qrCodes.size() != 0 || barcodes.size() != 0) {
                // Cleared before posting, so later frames that arrive before the main thread runs
                // the report are not decoded again until onStart re-arms the flag.
                enabled.set(false);
                notifyDecoded(qrCodes, barcodes);
            }
        }

        public final void notifyDecoded(final List<String> qrCodes, final List<String> barcodes) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the post runs on the main thread, so a result that lands after
                    // detach is dropped.
                    if (cameraView != null && listener != null) {
                        listener.onDecodeSucceeded(qrCodes, barcodes);
                    }
                }
            });
        }
    }

}
