/*
 * Takes short bursts of accelerometer, magnetometer and gyroscope readings and stores them as text
 * in ReportCache under key 4341. collect posts pollRunnable to the handler. pollRunnable resets
 * each sensor's RateCounter and registers this object for events on that same handler.
 * onSensorChanged fills the counters until all are full, or stopRunnable fires after 5 seconds.
 * Either way prepare runs: it unregisters, reports the readings, and clears running so the next
 * collect can start again.
 */
package com.dalveren.shpssdk.core.risk.collector;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.device.RiskTokenManager;
import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.device.report.Reporter;
import com.dalveren.shpssdk.model.ParamSpec;
import com.dalveren.shpssdk.model.RateCounter;
import com.dalveren.shpssdk.model.SensorSample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorCollector implements SensorEventListener, Reporter {
    private SensorManager sensorManager;
    /**
     * One RateCounter per sensor type, keyed by the Sensor.TYPE_* value. Only types with a default
     * sensor on the device are present.
     */
    private SparseArray<RateCounter> sensorStates;
    /**
     * Set by collect and cleared by prepare, so only one sampling round is in progress at a time.
     */
    private AtomicBoolean running;
    /**
     * Runs the poll and stop tasks and receives sensor events, so all of them run on this
     * handler's thread.
     */
    private Handler handler;
    private Runnable stopRunnable;
    private Runnable pollRunnable;

    public SensorCollector(Context context) {
        this.sensorManager = null;
        this.sensorStates = new SparseArray<>();
        this.running = new AtomicBoolean(false);
        this.pollRunnable =new Runnable() {

            public void run() {
                boolean anySensorRegistered = false;
                for (int index = 0; index < sensorStates.size(); ++index) {
                    try {
                        RateCounter sensorState = sensorStates.valueAt(index);
                        // Reset sensor state before registering
                        sensorState.reset();
                        // The platform reads the third argument as a sampling period in
                        // microseconds. Passing the handler delivers events on its thread rather
                        // than the main thread.
                        if (sensorManager.registerListener(SensorCollector.this,
                                sensorManager.getDefaultSensor(sensorState.type),
                                (int) sensorState.windowMillis,
                                handler)) {
                            anySensorRegistered = true;
                        }
                    } catch (Throwable e) {
                        // Log warning if registration fails
                        LogUtils2.logWarning(e);
                    }
                }
                // If no sensor could be registered, prepare runs at once and reports whatever the
                // counters hold after the reset.
                if (!anySensorRegistered) {
                    // If no sensors registered, fallback to prepare
                    prepare();
                } else {
                    // Schedule stop after 5 seconds
                    handler.postDelayed(stopRunnable, 5000);
                }
            }
        };
        this.stopRunnable = new Runnable() {
            public void run() {
                prepare();
            }
        };

        if (context != null) {
            this.sensorManager = (SensorManager) context.getSystemService(
                    StringCodec.decodeXor("051218061805", "vwvuwwvvv"));
        }

        // Register default sensors: ACCELEROMETER, MAGNETIC_FIELD, GYROSCOPE
        int[] defaultSensors = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE};
        // Every type gets the same RateCounter settings: count rate 1, threshold 0, data rate 5.
        // This happens before handler is assigned, which is fine because registerSensor does not
        // use it.
        for (int sensorType : defaultSensors) {
            registerSensor(sensorType, 1L, 0, 5);
        }

        // Configure callback handler or fallback to main looper
        Handler callbackHandler = RiskTokenManager.getInstance().getCallbackHandler();
        // Falls back to the main looper when RiskTokenManager supplies no callback handler.
        this.handler = callbackHandler != null ? callbackHandler : new Handler(Looper.getMainLooper());
    }

    private void unregisterSensors() {
        try {
            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns false when dataRate is zero or negative, when there is no SensorManager, or when the
     * device has no default sensor of that type. Registering a type again replaces its counter.
     */
    private boolean registerSensor(int sensorType, long countRate, int countThreshold, int dataRate) {
        if (dataRate <= 0 || this.sensorManager == null) {
            return false;
        }
        boolean success = false;
        try {
            Sensor sensor = this.sensorManager.getDefaultSensor(sensorType);
            if (sensor != null) {
                RateCounter state = new RateCounter(
                        sensorType,
                        sensor.getName(),
                        countRate,
                        countThreshold,
                        dataRate
                );
                this.sensorStates.put(sensorType, state);
                success = true;
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
        }
        return success;
    }

    /**
     * Builds one ParamSpec per sensor and turns each sample into comma-joined values. For example,
     * values [0.1, 9.8, 0.2] become "0.1,9.8,0.2". A sample with null or empty values adds "", so
     * the list stays one entry per sample. Timestamps are not included.
     */
    private List<ParamSpec> buildReadings() {
        List<ParamSpec> params = new ArrayList<ParamSpec>();
        for (int i = 0; i < sensorStates.size(); ++i) {
            RateCounter state = sensorStates.valueAt(i);
            ParamSpec param = new ParamSpec();
            param.name = state.key;
            param.type = state.type;
            for (SensorSample sample : state.samples) {
                if (sample.extraValues != null && sample.extraValues.length != 0) {
                    StringBuilder valueBuilder = new StringBuilder();
                    for (int idx = 0; idx < sample.extraValues.length; ++idx) {
                        if (idx != 0) {
                            valueBuilder.append(',');
                        }
                        valueBuilder.append(sample.extraValues[idx]);
                    }
                    param.values.add(valueBuilder.toString());
                } else {
                    param.values.add("");
                }
            }
            params.add(param);
        }
        return params;
    }

    /**
     * Returns true when every counter is full, and also when no sensors are registered.
     */
    private boolean allSensorsReady() {
        boolean ready = true;
        for (int i = 0; i < this.sensorStates.size(); ++i) {
            RateCounter state = this.sensorStates.valueAt(i);
            if (!state.isFull()) {
                ready = false;
                break;
            }
        }
        return ready;
    }

    @Override
    public void prepare()
    {
        // Removing the pending stopRunnable stops the 5-second timeout from reporting a second
        // time after an early finish.
        handler.removeCallbacks(stopRunnable);
        unregisterSensors();
        // Report the collected sensor data
        reportSensorData();
        // Mark as not running
        running.set(false);
    }

    public void reportSensorData()
    {
        // Get collected sensor readings
        List<ParamSpec> readings = buildReadings();
        // Save to cache with key
        ReportCache.getInstance().put(4341, readings);
    }


    /**
     * Events for unknown types are ignored. A full counter does not take more samples. Once every
     * counter is full, an event from any sensor ends the round early.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }

        int type = event.sensor.getType();
        RateCounter state = this.sensorStates.get(type);

        if (state == null) {
            return;
        }

        try {
            if (state.isFull()) {
                if (this.allSensorsReady()) {
                    this.prepare();
                }
            } else if (state.tick()) {
                SensorSample sample = new SensorSample();
                // Event timestamps are in nanoseconds. For example, 2,500,000,000 ns is stored as
                // 2500 ms.
                sample.timestamp = event.timestamp / 1000000L;
                // The values are copied because the platform may reuse a SensorEvent and its array
                // for later events.
                sample.extraValues = event.values != null ? Arrays.copyOf(event.values, event.values.length) : null;
                state.samples.add(sample);
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * getAndSet makes the first call start a round; calls while a round is running do nothing.
     */
    @Override
    public Object collect() {
        if (!this.running.getAndSet(true)) {
            this.handler.post(this.pollRunnable);
        }
        // Sensors are collected asynchronously; immediate collect does not provide a result.
        return null;
    }

    @Override
    public void appendParams(HashMap params) {

    }
}
