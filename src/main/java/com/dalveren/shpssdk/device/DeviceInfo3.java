/*
 * Static helpers read display and graphics properties of the device and a few integer settings,
 * each returning a fixed fallback instead of throwing. The settings getters all go through
 * DeviceInfoUtils.getSettingValue. The display getters query the window service or system
 * resources. getGlInfo builds a temporary EGL context to read driver strings and then tears it
 * down. The methods share no state and need no call order; every service and setting name is
 * decoded with StringCodec.decodeXor at the call site.
 */
package com.dalveren.shpssdk.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dalveren.shpssdk.codec.StringCodec;

import java.math.BigDecimal;

public final class DeviceInfo3 {

    /**
     * Throws so this static-only class cannot be instantiated, even through reflection.
     */
    private DeviceInfo3(){
        throw new UnsupportedOperationException(StringCodec.decodeXor("035616161B5002561F180501161B031F1702135618125B5958", "vvuwuwvvv"));
    }

    /**
     * -1 is the default handed to getSettingValue, so callers see it when the setting cannot be
     * read; the result is narrowed with intValue.
     */
    public static int getSettingIntA(ContentResolver contentResolver) {
        return DeviceInfoUtils.getSettingValue(contentResolver,StringCodec.decodeXor("05140713101B2815071F101D021B1004042A1B181113","vwuvuuwwu"),-1).intValue();
    }

    public static int getSettingIntB(ContentResolver contentResolver) {
        return DeviceInfoUtils.getSettingValue(contentResolver, StringCodec.decodeXor("04160713101B2815041E121D021B100404","wuuvuuwwv"), -1).intValue();
    }

    /**
     * Any slot of the returned three-element array stays null when a step fails. glGetString needs
     * a current context, so the steps run in a fixed order: display, initialize, choose config,
     * create an ES 2 context, create a pbuffer, make it current.
     */
    public static String[] getGlInfo() {
        String[] glInfo = new String[3];
        int sdkVer = Build.VERSION.SDK_INT;
        try {
            String brand = Build.BRAND;
            // skipped for one brand on API 28
            if (TextUtils.equals(brand != null ? brand.toLowerCase() : "", StringCodec.decodeXor("1A070718","uwwwvwuvw")) && sdkVer == 28) {
                return glInfo;
            }
            int[] version = new int[2];
            EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) {
                return glInfo;
            }
            if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                return glInfo;
            }
            int[] numConfig = new int[1];

            // Key/value pairs closed by EGL_NONE, asking for 8-bit red, green and blue with no
            // alpha, depth or stencil.
            int[] configAttributes = {
                    12352, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 0,
                    EGL14.EGL_DEPTH_SIZE, 0,
                    EGL14.EGL_STENCIL_SIZE, 0,
                    EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, configs.length, numConfig, 0)) {
                return glInfo;
            }

            EGLConfig eglConfig = null;
            // eglChooseConfig can succeed yet match nothing, so the count decides whether a config
            // exists.
            if (numConfig[0] > 0) {
                eglConfig = configs[0];
            }
            if (eglConfig == null) {
                return glInfo;
            }

            int[] contextAttributes = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            EGLContext context = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
                    contextAttributes, 0);
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                return glInfo;
            }

            // A 1x1 offscreen surface lets the context become current without a window.
            int[] pbAttributes = {
                    EGL14.EGL_WIDTH, 1,
                    EGL14.EGL_HEIGHT, 1,
                    EGL14.EGL_NONE
            };
            EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, pbAttributes, 0);
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, context);

            glInfo[0] = GLES20.glGetString(7936);
            glInfo[1] = GLES20.glGetString(7937);
            glInfo[2] = GLES20.glGetString(7938);

            // Unbinds the context before destroying the surface and context, then terminates the
            // display.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, context);
            EGL14.eglTerminate(eglDisplay);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return glInfo;
    }

    public static float getRefreshRate2(Context context) {
        float refreshRate = -1.0F;

        if (context != null) {
            try {
                WindowManager windowManager = (WindowManager)context.getSystemService(StringCodec.decodeXor("021E19131802","uwwwwuuuu"));
                if (windowManager != null) {
                    refreshRate = windowManager.getDefaultDisplay().getRefreshRate();
                    BigDecimal bigDecimal = BigDecimal.valueOf(refreshRate);
                    // Rounds half up to one decimal, so 59.94 becomes 59.9; -1.0 remains the
                    // result for a null context, a missing service or an exception.
                    return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return refreshRate;
    }

    public static int getDensityDpi() {
        int density = 0;

        try {
            density = Resources.getSystem().getDisplayMetrics().densityDpi;
        } catch (Throwable t) {
            LogUtils2.logWarning(t);
        }

        return density;
    }

    public static int getScreenWidth(Context context) {
        int width = 0;

        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringCodec.decodeXor("021E1B131901","uwuwvvwuw"));
            Point point = new Point();
            // getRealSize gives the full display size rather than the app window size; a null
            // context throws inside the try and yields 0.
            wm.getDefaultDisplay().getRealSize(point);
            width = point.x;
        } catch (Throwable t) {
            LogUtils2.logWarning(t);
        }

        return width;
    }

    public static int getScreenHeight(Context context) {
        int height = 0;

        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringCodec.decodeXor("011C19121A02","vuwvuuvuv"));
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            height = point.y;
        } catch (Throwable t) {
            LogUtils2.logWarning(t);
        }

        return height;
    }

    public static int getSettingIntC(ContentResolver contentResolver) {
        return DeviceInfoUtils.getSettingValue(contentResolver, StringCodec.decodeXor("0415051312182A18131129031F1A131A0201","wvwvwvuwu"), -1).intValue();
    }
}
