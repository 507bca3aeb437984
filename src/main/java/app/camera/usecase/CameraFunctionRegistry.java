/*
 * Builds a new camera function from an integer code, using each function's default builder: 0
 * gives a TakePhotoFunction, 1 a DecodeFunction and 2 a SaveFileFunction.
 */
package app.camera.usecase;

import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.dalveren.multifunctionalcamera.function.SaveFileFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;

public  class CameraFunctionRegistry {

  public static CameraFunction createFunction(int type) {
    switch (type) {
      case 0:
        return new TakePhotoFunction.Builder().build();

      case 1:
        return new DecodeFunction.Builder().build();

      case 2:
        return new SaveFileFunction.Builder().build();
    }
    // Any other code, negative ones included, falls out of the switch and returns null, so callers
    // must check the result before using it.
    return null;
  }
}
