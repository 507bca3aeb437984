/*
 * Runs Android runtime permission requests one at a time, using a static currentRequest and a FIFO
 * pendingQueue. A caller builds a PermissionRequest with chained setters and calls apply() on the
 * main thread. apply either queues the request behind a live current one or makes it current and
 * asks the system for the permissions not yet granted. The host activity forwards dialog results
 * and settings-screen returns to the static entry points, which route them only to currentRequest.
 * notifySettings, notifyCancel and processNext clear currentRequest and start the next queued
 * request, so each finished request must end in one of them. The static state has no locking and
 * relies on main-thread use.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.permission.helper.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.media.util.MediaLog;

import app.permissionhelper.PermissionChecker;

public class PermissionManager {
  /**
   * Request that currently owns the dialog or settings flow, or null when idle; results reach only
   * this request.
   */
  public static PermissionRequest currentRequest;
  public static final String[] writeStoragePermissions = new String[] {
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  public static final String[] readStoragePermissions =
      PermissionUtils.INSTANCE.getReadStoragePermissions();
  /**
   * Requests waiting behind currentRequest, served in arrival order by processNext.
   */
  public static final Queue<PermissionRequest> pendingQueue = new LinkedList<>();
  public static final String[] recordAudioPermissions = new String[]{
      Manifest.permission.RECORD_AUDIO
  };
  public static final String[] cameraPermissions = new String[] {
      Manifest.permission.CAMERA
  };
  public static final String[] cameraAudioPermissions = new String[] {
      Manifest.permission.CAMERA,
      Manifest.permission.RECORD_AUDIO
  };

  /**
   * Host activities call this on return from the permission settings screen. It does nothing below
   * API 23 or when no request is current.
   */
  public static void onOpenPermissionSettingReturn() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PermissionRequest current = currentRequest;
      if (current != null) {
        PermissionRequest.dispatchSettingsReturn(current);
      }
    }
  }

  /**
   * Host activities forward system permission results here, with the same API 23 and null-current
   * guards.
   */
  public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PermissionRequest current = currentRequest;
      if (current != null) {
        PermissionRequest.dispatchResult(current, permissions, grantResults);
      }
    }
  }

  public static PermissionRequest getCurrentRequest() {
    return currentRequest;
  }

  /**
   * Returns its argument so the call can be chained.
   */
  public static PermissionRequest setCurrentRequest(PermissionRequest request) {
    currentRequest = request;
    return request;
  }

  public static Queue<PermissionRequest> getPendingQueue() {
    return pendingQueue;
  }

  public static PermissionRequest newRequest(Activity activity) {
    return new PermissionRequest(activity);
  }

  // 16057 is the request code handed over for the permission settings flow
  public static boolean checkOverlayPermission(Activity activity) {
    return PermissionChecker.check(activity, 16057);
  }

  public static class PermissionRequest {
    private static final String TAG = "PermissionRequest";

    /**
     * A weak reference, so a queued request does not keep its activity alive; a cleared reference
     * is treated as a gone activity.
     */
    public final WeakReference<Activity> activityRef;
    public String[] permissions;
    public ResultCallback resultCallback;
    public boolean rationaleEnabled;
    public RationaleCallback rationaleCallback;
    public SettingsCallback settingsCallback;
    public CancelCallback cancelCallback;
    /**
     * Maps each permission that was not granted when apply ran to whether a rationale was to be
     * shown at that time. The key order is insertion order.
     */
    public LinkedHashMap<String, Boolean> grantStates;

    public PermissionRequest(Activity activity) {
      activityRef = new WeakReference<>(activity);
    }

    public static void dispatchSettingsReturn(PermissionRequest requestor) {
      requestor.onSettingsReturned();
    }

    public static void dispatchResult(PermissionRequest requestor, String[] permissions,
        int[] grantResults) {
      requestor.onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * True only on API 34 or later when any requested entry equals the visual-user-selected media
     * permission. Together with the read-storage check, this treats partial media access as
     * enough.
     */
    public final boolean hasVisualUserSelected() {
      boolean hasVisualUserSelected = false;
      if (Build.VERSION.SDK_INT >= 34) {
        if (permissions != null && permissions.length > 0) {
          for (String s : permissions) {
            if (!TextUtils.isEmpty(s) && s.equals("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
              hasVisualUserSelected = true;
            }
          }
        }
      }

      return hasVisualUserSelected;
    }

    /**
     * Must run on the main thread with permissions set; otherwise it logs and returns without any
     * callback and without touching the queue.
     */
    public void apply() {
      if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
        MediaLog.logWarn(TAG, "must request permission in main thread");
        return;
      }

      if (permissions == null || permissions.length == 0) {
        MediaLog.logWarn(TAG, "must call request(String[])");
        return;
      }

      // Busy case: another request is current.
      if (getCurrentRequest() != null) {
        Activity startContext = getCurrentRequest().activityRef.get();
        // The current request's activity is gone, so that request can never finish; queue this
        // request and move straight on to the queue head. If this request is itself the current
        // one, it is not queued again.
        if (startContext == null || startContext.isFinishing() || startContext.isDestroyed()) {
          if (PermissionManager.getCurrentRequest() != this) {
            getPendingQueue().add(this);
          }

          // Example: the queue holds A and this request is B. processNext clears currentRequest
          // and applies A, so B waits its turn.
          this.processNext();
        } else {
          getPendingQueue().add(this);
          // The current request is live, so this one waits. Once more than one request is waiting,
          // the current one is ended with notifySettings(false), which starts the queue head.
          if (getPendingQueue().size() > 1) {
            getCurrentRequest().notifySettings(false);
          }
          MediaLog.logWarn(TAG, "apply sCurrentRequestor is not null! ");
        }

      } else {
        Activity startContext = this.activityRef.get();
        if (startContext == null) {
          MediaLog.logWarn(TAG, "apply activity is null! ");
          return;
        }
        // Set before any callback runs, so that processNext inside notifyCancel clears this same
        // request.
        PermissionManager.setCurrentRequest(this);
        // Below API 23 there are no runtime permissions, and the request ends through the cancel
        // callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

          this.notifyCancel();

          MediaLog.logWarn(TAG, "Build.VERSION.SDK_INT < Build.VERSION_CODES.M! ");
        } else if (this.permissions == PermissionManager.writeStoragePermissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

          this.notifyCancel();

          MediaLog.logWarn(TAG, "permissions == WRITE_MEDIA_STORE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q! ");
        } else {
          this.grantStates = new LinkedHashMap<>(4);

          for (String permission : this.permissions) {
            // -1 is PackageManager.PERMISSION_DENIED. The stored rationale flag is compared after
            // the dialog to tell a permanent denial from an ordinary one.
            if (startContext.checkSelfPermission(permission) == -1) {
              boolean shouldShowRationale = startContext.shouldShowRequestPermissionRationale(permission);
              this.grantStates.put(permission, shouldShowRationale);
            }
          }

          int unGrantedSize = this.grantStates.size();
          if (this.hasVisualUserSelected() && PermissionUtils.INSTANCE.hasReadStoragePermissions(startContext)) {
            unGrantedSize = 0;
          }

          // Nothing is left to ask for, so the cancel callback acts as the completion path and the
          // queue advances.
          if (unGrantedSize == 0) {
            this.notifyCancel();
            MediaLog.logWarn(TAG, "unGranted PermSize is zero!");
          } else {
            // Copies the map keys in insertion order into an array sized to the map.
            String[] unGrantedPermissions = new String[unGrantedSize];
            int index = 0;
            Iterator<String> iterator = this.grantStates.keySet().iterator();

            while(iterator.hasNext()) {
              unGrantedPermissions[index++] = iterator.next();
            }

            MediaLog.logWarn(TAG, "apply start requestPermissions:" + Arrays.toString(unGrantedPermissions));
            // 16056 is the request code of the runtime permission dialog
            startContext.requestPermissions(unGrantedPermissions, 16056);
            // onGranted fires right after the dialog is requested, before any result arrives, and
            // receives the ungranted map. The request stays current until
            // onRequestPermissionsResult.
            this.notifyGranted(this.grantStates);
          }
        }
      }
    }

    /**
     * Returns early without processNext when checkOverlayPermission reports true, so this request
     * stays current. Otherwise it ends the request through notifySettings(false).
     */
    public final void fallbackToSettings(Activity activity) {
      if (PermissionManager.checkOverlayPermission(activity)) {
        return;
      }

      this.notifySettings(false);
    }

    /**
     * Clears currentRequest before applying the next request, so that apply sees an idle manager
     * and makes that request current.
     */
    public final void processNext() {
      PermissionManager.setCurrentRequest(null);
      PermissionManager.PermissionRequest nextRequestor = PermissionManager.getPendingQueue().poll();
      if (nextRequestor != null) {
        nextRequestor.apply();
      }

    }

    /**
     * Reports the settings outcome, then always advances the queue.
     */
    public final void notifySettings(boolean granted) {
      if (this.settingsCallback != null) {
        this.settingsCallback.onSettingsResult(granted);
      }

      this.processNext();
    }

    /**
     * Reports cancellation, then always advances the queue.
     */
    public final void notifyCancel() {
      if (this.cancelCallback != null) {
        this.cancelCallback.onCancel();
      }

      this.processNext();
    }

    /**
     * Type codes as used by onRequestPermissionsResult: 1 means permanently denied, 2 means
     * denied, 3 means nothing denied or partial media access, with a null list. This method does
     * not advance the queue.
     */
    public final void notifyDenied(int type, LinkedHashMap<String, Boolean> grantState,
        List<String> deniedPermissions) {
      if (this.resultCallback != null) {
        this.resultCallback.onDenied(type, grantState, deniedPermissions);
      }

    }

    public final void notifyGranted(LinkedHashMap<String, Boolean> grantState) {
      if (this.resultCallback != null) {
        this.resultCallback.onGranted(grantState);
      }

    }

    /**
     * Any requested permission still denied after the settings screen gives notifySettings(false);
     * if all are granted, notifyCancel runs. Either way the next request starts.
     */
    public final void onSettingsReturned() {
      MediaLog.logWarn(TAG, "onOpenPermissionSettingReturn");
      Activity activity = this.activityRef.get();
      if (activity == null) {
        MediaLog.logWarn(TAG, "onOpenPermissionSettingReturn activity is null return");
        this.processNext();
      } else {
        boolean hasDeniedPermission = false;

        for (String permission : this.permissions) {
          if (activity.checkSelfPermission(permission) == -1) {
            hasDeniedPermission = true;
            break;
          }
        }

        if (hasDeniedPermission) {
          this.notifySettings(false);
        } else {
          this.notifyCancel();
        }

      }
    }

    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
      Activity activity = this.activityRef.get();
      MediaLog.logWarn(TAG, "onRequestPermissionsResult permissions:" + Arrays.toString(permissions) + ", grantResults:" + Arrays.toString(grantResults));
      RationaleResult rationaleCallbackWrapper;
      if (activity == null) {
        MediaLog.logWarn(TAG, "onRequestPermissionsResult activity is null return");
        this.processNext();
      } else {
        // Indexes grantResults by position in permissions, so grantResults must be at least as
        // long.
        int permissionSize = permissions.length;
        List<String> deniedList = new ArrayList<>(4);
        List<String> deniedForeverList = new ArrayList<>(4);

        for(int i = 0; i < permissionSize; ++i) {
          // A denial with no rationale now and none before the request counts as permanent.
          // Example: CAMERA with a stored false and a current false goes to the permanent list,
          // while a stored true puts it in the ordinary list.
          if (grantResults[i] == -1) {
            boolean shouldShowRationale = activity.shouldShowRequestPermissionRationale(permissions[i]);
            Boolean preShowRationale = this.grantStates.get(permissions[i]);
            // A permission missing from grantStates counts as having had no earlier rationale.
            boolean prestate = preShowRationale != null ? preShowRationale : false;
            if (!shouldShowRationale && !prestate) {
              deniedForeverList.add(permissions[i]);
            } else {
              deniedList.add(permissions[i]);
            }
          }
        }

        // Permanent denials take precedence over ordinary ones in choosing the outcome.
        if (deniedForeverList.size() > 0) {
          if (this.rationaleEnabled) {
            if (this.rationaleCallback == null) {
              // Neither this path nor the rationale callback path calls processNext, so the
              // request stays current.
              this.fallbackToSettings(activity);
            } else {
              // Anonymous adapter with no members; the rationale callback receives only this
              // marker object.
              rationaleCallbackWrapper = new RationaleResultAdapter() {
              };
              this.rationaleCallback.onRationale(rationaleCallbackWrapper);
            }
          } else {
            this.notifySettings(true);
          }

          // Runs after the branch above, so the queue may already have moved on when onDenied
          // fires.
          this.notifyDenied(1, this.grantStates, deniedForeverList);
        } else if (deniedList.size() > 0) {
          // Ordinary denials still count as done when partial media access plus read-storage
          // access is present.
          if (this.hasVisualUserSelected() && PermissionUtils.INSTANCE.hasReadStoragePermissions(activity)) {
            this.notifyCancel();
            this.notifyDenied(3, this.grantStates, null);
          } else {
            this.notifySettings(false);
            this.notifyDenied(2, this.grantStates, deniedList);
          }
        } else {
          this.notifyCancel();
          this.notifyDenied(3, this.grantStates, null);
        }

      }
    }

    /**
     * Setters return this so a request can be built in one chain before apply.
     */
    public PermissionManager.PermissionRequest setRationaleEnabled(boolean rationaleEnabled) {
      this.rationaleEnabled = rationaleEnabled;
      return this;
    }

    public PermissionManager.PermissionRequest setSettingsCallback(SettingsCallback settingsCallback) {
      this.settingsCallback = settingsCallback;
      return this;
    }

    public PermissionManager.PermissionRequest setCancelCallback(CancelCallback cancelCallback) {
      this.cancelCallback = cancelCallback;
      return this;
    }

    public PermissionManager.PermissionRequest setResultCallback(ResultCallback resultCallback) {
      this.resultCallback = resultCallback;
      return this;
    }

    public PermissionManager.PermissionRequest setPermissions(String[] permissions) {
      this.permissions = permissions;
      return this;
    }
  }

  public static abstract class RationaleResultAdapter implements RationaleResult {
  }

  public interface RationaleResult {
  }

  /**
   * onGranted runs once a dialog is requested; onDenied runs with a type code after results
   * arrive.
   */
  public interface ResultCallback {
    void onGranted(LinkedHashMap<String, Boolean> grantState);

    void onDenied(int type, LinkedHashMap<String, Boolean> grantState, List<String> deniedPermissions);
  }

  public interface RationaleCallback {
    void onRationale(RationaleResult result);
  }

  public interface SettingsCallback {
    void onSettingsResult(boolean granted);
  }

  public interface CancelCallback {
    void onCancel();
  }
}
