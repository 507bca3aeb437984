/*
 * Wraps a camera function in a matching feature object. It chooses by the function's runtime class
 * and casts the function to that class for the feature's constructor. TakePhoto, SaveFile, Decode
 * and Uuid functions map to photo capture, video record, barcode scan and liveness check features.
 * The first matching branch wins.
 */
package app.camera.usecase;

import camera.features.BarcodeScanFeature;
import camera.features.CameraFeature;
import camera.features.LivenessCheckFeature;
import camera.features.PhotoCaptureFeature;
import camera.features.VideoRecordFeature;

import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.dalveren.multifunctionalcamera.function.SaveFileFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;
import com.dalveren.multifunctionalcamera.function.UuidFunction;

public class UseCaseMapper {

  public static CameraFeature createUseCase(CameraFunction function) {
    CameraFeature feature = null;
    if (function instanceof TakePhotoFunction) {
      feature = new PhotoCaptureFeature((TakePhotoFunction) function);
    }
    else if (function instanceof SaveFileFunction) {
      feature = new VideoRecordFeature((SaveFileFunction) function);
    }
    else if (function instanceof DecodeFunction) {
      feature = new BarcodeScanFeature((DecodeFunction) function);
    }
    else if (function instanceof UuidFunction) {
      feature = new LivenessCheckFeature((UuidFunction) function);
    }

    // A null function fails every instanceof test. Like an unlisted function class, it ends here
    // with an unchecked RuntimeException rather than a null feature.
    if (feature == null) {
      throw new RuntimeException("Found no useCase match with function, "
          + "have you forgot to implement new useCase here?");
    }
    return feature;
  }
}
