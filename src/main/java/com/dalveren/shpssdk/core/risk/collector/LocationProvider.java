package com.dalveren.shpssdk.core.risk.collector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.dalveren.shpssdk.callback.ActionCallback;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.device.RiskTokenManager;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.device.report.Reporter;
import com.dalveren.shpssdk.core.risk.location.LocationMode;
import com.dalveren.shpssdk.model.RateCounter;
import com.dalveren.shpssdk.model.SensorSample;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import compat.BaseProvider;
import compat.BoxManager;

/**
 * Collects location samples for the request registered under LOCATION_REQUEST_CODE and tells
 * listeners once it is full or once nothing could be started.
 */
public final class LocationProvider extends BaseProvider implements LocationListener, Reporter {
  public static final int LOCATION_REQUEST_CODE = 919;
  /**
   * Volatile so the double-checked locking in getInstance never hands out a partly built instance.
   */
  private static volatile LocationProvider instance;
  private Context appContext = null;
  private LocationManager locationManager;
  private LocationMode.Priority2 locationMode = LocationMode.Priority2.UNKNOWN;
  private final SparseArray<RateCounter> requests = new SparseArray<>();
  private final List<ActionCallback> listeners = new ArrayList<>();

  private LocationProvider() {
    appContext = RiskTokenManager2.getInstance().getContext();
    // With no context the location manager stays null, so addRequest always refuses and collect
    // registers nothing.
    if (appContext == null) return;
    try {
      locationManager = (LocationManager) appContext.getSystemService(StringCodec.decodeXor("19191417011F181B", "uvwvuvwuw"));
    } catch (Throwable e) {
      LogUtils2.logWarning(e);
    }
  }

  /** Singleton */
  public static LocationProvider getInstance() {
    if (instance == null) {
      synchronized (LocationProvider.class) {
        if (instance == null) {
          instance = new LocationProvider();
        }
      }
    }
    return instance;
  }

  public void addListener(ActionCallback listener) {
    if (listener == null) return;
    try {
      listeners.add(listener);
    } catch (Throwable e) {
      LogUtils2.logWarning(e);
    }
  }

  @Override
  public void onStatusChanged(final String provider, final int status, final Bundle extras) {}

  @Override
  public void onProviderEnabled(final String provider) {}

  @Override
  public void onProviderDisabled(final String provider) {}

  @Override
  public void onLocationChanged(final Location location) {
    handleLocation(false, location);
  }

  /** Fused location change callback */
  @Override
  public void onLocationResult(final LocationResult locationResult) {
    // A fused result can hold several fixes; only the last one is recorded.
    if (locationResult == null) return;
    handleLocation(true, locationResult.getLastLocation());
  }

  /**
   * Records a location sample; once the request is full, stops the updates and notifies the
   * listeners.
   */
  private void handleLocation(final boolean fused, final Location location) {
    if (location == null) return;
    RateCounter request = requests.get(LOCATION_REQUEST_CODE);
    // tick() decides whether this fix counts; fixes it rejects are dropped without a sample.
    if (request != null && request.tick()) {
      try {
        SensorSample sample = new SensorSample();
        sample.timestamp = location.getTime();
        sample.xAxis = location.getAccuracy();
        {
          try {
            BigDecimal lat = BigDecimal.valueOf(location.getLatitude());
            // ROUND_UP rounds away from zero, e.g. 1.2345671 becomes 1.234568 and -1.2345671
            // becomes -1.234568. The float conversion then keeps only about seven significant
            // digits.
            lat = lat.setScale(6, BigDecimal.ROUND_UP);
            sample.yAxis = lat.floatValue();
          } catch (Throwable ignored) {
          }
        }
        {
          try {
            BigDecimal lng = BigDecimal.valueOf(location.getLongitude());
            lng = lng.setScale(6, BigDecimal.ROUND_UP);
            sample.zAxis = lng.floatValue();
          } catch (Throwable ignored) {
          }
        }

        // Set only once, by the first mocked fix, recording whether it came through the fused or
        // the platform path.
        if (locationMode == LocationMode.Priority2.UNKNOWN && location.isFromMockProvider())
          locationMode = fused ? LocationMode.Priority2.FUSED : LocationMode.Priority2.PLATFORM;

        request.samples.add(sample);
        if (request.isFull()) {
          // Updates are removed before listeners run, so a listener reading samples sees a
          // finished set.
          removeLocationUpdates();
          notifyListeners();
        }
      } catch (Throwable e) {
        LogUtils2.logWarning(e);
      }
    }
  }

  /** Notify all listeners */
  private void notifyListeners() {
    for (ActionCallback listener : listeners) {
      try {
        listener.onDone();
      } catch (Throwable e) {
        LogUtils2.logWarning(e);
      }
    }
  }

  public void removeListener(ActionCallback listener) {
    if (listener == null) return;
    try {
      listeners.remove(listener);
    } catch (Throwable e) {
      LogUtils2.logWarning(e);
    }
  }

  public boolean isActive() {
    RateCounter request = requests.get(LOCATION_REQUEST_CODE);
    // True both when no request exists and when the request has all its samples.
    return request == null || request.isFull();
  }

  public LocationMode.Priority2 getLocationMode() {
    return locationMode;
  }

  /**
   * Returns null when no request has this type, otherwise copies so callers cannot change the
   * stored samples.
   */
  public List<SensorSample> getSamples(final int type) {
    RateCounter request = requests.get(type);
    if (request == null) {
      return null;
    }
    List<SensorSample> samples = new ArrayList<>();
    for (SensorSample sample : request.samples) {
      samples.add(sample.copy());
    }
    return samples;
  }

  public boolean addRequest(final int type, final long windowMillis, final int rate, final int count) {
    // Only the location type with a positive count is accepted. An existing request of that type
    // is replaced and its samples are lost.
    if (type != LOCATION_REQUEST_CODE || count <= 0 || locationManager == null) return false;
    requests.put(type, new RateCounter(type, windowMillis, rate, count));
    return true;
  }

  @Override
  public String getKey() {
    return StringCodec.decodeXor("3221", "uvwvvwuvu");
  }

  @Override
  public void appendParams(final HashMap map) {}

  @Override
  public void prepare() {
    removeLocationUpdates();
  }

  @Override
  @SuppressLint("MissingPermission")
  public Object collect() {
    // Listeners are still notified when nothing will be collected, so anyone waiting on onDone is
    // released.
    if (requests.size() <= 0) {
      notifyListeners();
      return null;
    }
    // Clears earlier registrations first so this listener is not registered twice. It returns
    // false only when there is no location manager.
    boolean hasRequest = removeLocationUpdates();
    if (!hasRequest) {
      notifyListeners();
      return null;
    }

    boolean success = false;
    for (int index = 0; index < requests.size(); index++) {
      try {
        RateCounter request = requests.valueAt(index);
        // Samples from any earlier run are cleared before new updates start.
        request.reset();
        if (request.type == LOCATION_REQUEST_CODE) {
          if (!hasRequest || !hasLocationPermission()) {
            continue;
          }
          try {
            List<String> providers = locationManager.getProviders(true);
            if (providers != null && !providers.isEmpty()) {
              for (String provide : providers) {
                // Minimum distance 0 means updates are limited only by the time window.
                locationManager.requestLocationUpdates(
                    provide,
                    request.windowMillis,
                    0F,
                    this,
                    RiskTokenManager.getInstance().getCallbackLooper());
                success = true;
              }
            }
          } catch (Throwable e) {
            LogUtils2.logWarning(e);
          }

          try {
            // Fused updates are requested as well as the platform ones, so both callbacks can feed
            // the same counter.
            LocationRequest r = new LocationRequest();
            r.Y1(102);
            r.N1(request.windowMillis);
            r.C1(request.windowMillis);
            BoxManager.getInstance(RiskTokenManager2.getInstance().getContext())
                .requestUpdates(
                    r,
                    this,
                    RiskTokenManager.getInstance().getCallbackLooper());
          } catch (Throwable e) {
            LogUtils2.logWarning(e);
            // Skips the success mark for this request, though success may already be true from the
            // platform registration.
            continue;
          }
        }
        success = true;
      } catch (Throwable e) {
        LogUtils2.logWarning(e);
      }
    }

    // If no registration succeeded no callback will ever arrive, so listeners are notified here
    // instead.
    if (success == false) {
      notifyListeners();
    }
    return null;
  }

  private boolean removeLocationUpdates() {
    if (locationManager == null) return false;

    try {
      locationManager.removeUpdates(this);
    } catch (Throwable e) {
      LogUtils2.logWarning(e);
    }

    try {
      BoxManager.getInstance(RiskTokenManager2.getInstance().getContext())
          .removeUpdates(this);
    } catch (Throwable e) {
      LogUtils2.logWarning(e);
    }
    return true;
  }

  /*==================================== permission check ====================================*/

  private boolean hasLocationPermission() {
    // Either of the two permissions is enough.
    return DeviceInfo2.hasPermission(appContext, StringCodec.decodeXor("161B1205181F12590712071B1E04051F18195934353432252528343834242432293A383436213F3839", "wuvwwvvww"))
        || DeviceInfo2.hasPermission(appContext, StringCodec.decodeXor("16181105181E1158051204181E04041C191B5937363432242629333E3830283B383637213E393B", "wvuwwwuvu"));
  }
}
