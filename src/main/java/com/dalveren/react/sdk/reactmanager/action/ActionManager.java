/*
 * Dispatches runtime messages by integer action code to a handler that acts on a ReactRuntime. The
 * table of handlers is built on the first dispatch, and a code with no entry is ignored.
 */
package com.dalveren.react.sdk.reactmanager.action;

import android.util.SparseArray;

import com.dalveren.react.sdk.reactmanager.ReactRuntime;

public class ActionManager {

  private static SparseArray<IRuntimeAction> actionMap;

  public static void findActionAndExecute(int action, String message, ReactRuntime runtime) {
    initActionMap();
    IRuntimeAction runtimeAction = actionMap.get(action);
    if (runtimeAction != null) {
      runtimeAction.execute(runtime, message);
    }
  }

  private static void initActionMap() {
    if (actionMap == null) {
      synchronized (ActionManager.class) {
        actionMap = new SparseArray<>();
        // Code 2 is the only entry, and it maps to the bundle reload.
        actionMap.put(2, new ReloadBundleAction());
      }
    }
  }
}
