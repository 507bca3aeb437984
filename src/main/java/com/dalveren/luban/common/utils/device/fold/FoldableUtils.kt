/*
 * Decides whether the device is foldable and which kind of evidence showed it. detectFoldable
 * first requires both a hinge-angle sensor and the matching system feature. If that fails, it
 * falls back to one vendor-specific probe chosen by brand, which reads system properties, feature
 * flags or vendor classes through reflection. Every probe returns false instead of throwing, so
 * detection yields UNKNOWN when nothing matches.
 */
package com.dalveren.luban.common.utils.device.fold

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import com.dalveren.luban.common.utils.device.DeviceBrandUtils

object FoldableUtils {
    /**
     * sourceId is the number sent as the third value of the foldable event.
     */
    enum class FoldableSource(val sourceId: Int) {
        UNKNOWN(0),
        SENSOR(1),
        SYSTEM_PROPERTY(2),
        WINDOW_MANAGER(3)
    }

    // ========== Hardware checks ==========

    fun hasHingeAngleSensor(context: Context): Boolean {
        // TYPE_HINGE_ANGLE is queried only from API 30 (R), so older releases return false. Any
        // failure in getting the sensor service also yields false.
        return try {
            val sensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sensorManager.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE) != null
            } else {
                false
            }
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Checks the declared hinge-angle system feature; detectFoldable requires this together with
     * the sensor.
     */
    private fun hasHingeAngleFeature(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager
                .hasSystemFeature("android.hardware.sensor.hinge_angle")
        } else {
            false
        }
    }

    /**
     * Calls the static getDeviceType through reflection. Only the exact result "foldable" counts,
     * and a missing class or method gives false.
     */
    private fun hasFtFoldableType(): Boolean {
        return try {
            // Use reflection on android.util.FtDeviceInfo
            val ftDeviceInfoClass = Class.forName("android.util.FtDeviceInfo")
            val getDeviceTypeMethod = ftDeviceInfoClass.getMethod("getDeviceType")
            val deviceType = getDeviceTypeMethod.invoke(ftDeviceInfoClass)
            deviceType == "foldable"
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Any one of three signals is enough: the posture sensor feature, or a non-empty value in
     * either of two fold display properties.
     */
    private fun hasHuaweiFoldFeature(context: Context): Boolean {
        return try {
            val foldSensor =
                context.packageManager.hasSystemFeature("com.huawei.hardware.sensor.posture")
            if (foldSensor) return true

            val hwFoldDisp = DeviceBrandUtils.getSystemString("ro.config.hw_fold_disp")
            if (hwFoldDisp.isNotEmpty()) return true

            val foldDispSize =
                DeviceBrandUtils.getSystemString("persist.sys.fold.disp.size")
            if (foldDispSize.isNotEmpty()) return true

            false
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Reads two feature flags through the singleton manager. Only a plain fold without the
     * vertical-fold flag counts, so a device that reports both gives false.
     */
    private fun hasOplusFoldFeature(): Boolean {
        return try {
            val cls = Class.forName("com.oplus.content.OplusFeatureConfigManager")
            val getInstance = cls.getMethod("getInstance")
            val configManager = getInstance.invoke(null)
            val hasFeatureMethod =
                cls.getDeclaredMethod("hasFeature", String::class.java)
            val foldFeatureExist =
                hasFeatureMethod.invoke(configManager, "oplus.hardware.type.fold") as? Boolean
                    ?: false
            val verticalFoldFeatureExist =
                hasFeatureMethod.invoke(configManager, "oplus.hardware.type.vertical_fold") as? Boolean
                    ?: false
            foldFeatureExist && !verticalFoldFeatureExist
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Only the property value 2 counts as foldable; the default 0 covers an unset property.
     */
    private fun hasMultiDisplayFoldType(): Boolean {
        return try {
            val muiltDisplayType =
                DeviceBrandUtils.getSystemInt("persist.sys.muiltdisplay_type", 0)
            muiltDisplayType == 2
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Exactly one probe runs, picked by the first brand check that matches; any other brand is
     * treated as not foldable.
     */
    private fun isFoldableByVendor(context: Context): Boolean {
        return when {
            DeviceBrandUtils.isMiui() -> hasMultiDisplayFoldType()
            DeviceBrandUtils.isVivo() -> hasFtFoldableType()
            DeviceBrandUtils.isOppo() -> hasOplusFoldFeature()
            DeviceBrandUtils.isHuawei() -> hasHuaweiFoldFeature(context)
            else -> false
        }
    }

    // ========== Public API ==========

    fun detectFoldable(context: Context): Pair<Boolean, FoldableSource> {
        // Sensor evidence is checked before vendor evidence. For example, a device with the sensor
        // but without the feature falls through to the vendor probe and, if that matches, reports
        // SYSTEM_PROPERTY.
        return if (hasHingeAngleSensor(context) && hasHingeAngleFeature(context)) {
            Pair(true, FoldableSource.SENSOR)
        } else if (isFoldableByVendor(context)) {
            Pair(true, FoldableSource.SYSTEM_PROPERTY)
        } else {
            Pair(false, FoldableSource.UNKNOWN)
        }
    }
}
