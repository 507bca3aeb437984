// Stand-in for the liveness SDK's TF Lite image classifier (maker's SDK; neither it, its quality model nor the TF Lite runtime is served). create reports the missing model with an IOException, so the checker turns its quality check off.
package com.dalveren.livenesscheck.tflite;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class Classifier {

    public enum Model {
        MOBILENET_V2
    }

    public enum Device {
        CPU
    }

    private Classifier() {
    }

    public static Classifier create(Context context, Model model, Device device, int numThreads) throws IOException {
        throw new IOException("image quality model " + model + " is not available");
    }

    /** Scores by label; none without a model. */
    public Map<String, Float> recognizeImage(Bitmap bitmap, int sensorOrientation) {
        return Collections.emptyMap();
    }

    public void close() {
    }
}
