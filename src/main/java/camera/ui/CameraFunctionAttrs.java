/*
 * Reads the camera function code from a styled view's attributes and turns it into a
 * CameraFunction through the registry.
 */
package camera.ui;

import android.content.res.TypedArray;

import app.camera.usecase.CameraFunctionRegistry;
import camera.res.CameraAttrs;
import com.dalveren.multifunctionalcamera.function.CameraFunction;

public class CameraFunctionAttrs {

    public int cameraFunction;

    public CameraFunctionAttrs(TypedArray typedArray){
        // -1 when the attribute is not set
        cameraFunction = typedArray.getInteger(CameraAttrs.FunctionalCameraView_cameraFunction, -1);
    }

    /**
     * Passes the stored code, which may be -1, to CameraFunctionRegistry.createFunction and
     * returns whatever the registry builds.
     */
    public CameraFunction toFunction(){
        return CameraFunctionRegistry.createFunction(cameraFunction);
    }

}
