/*
 * Exposes ReactScrollCoordinatorView to React Native under the name "ReactScrollCoordinatorView".
 * Props are passed through to the view's setters, with heights converted from DIP to pixels. The
 * "notifyReady" command hooks up scrolling, and the onHeaderMoveRSCV direct event is registered
 * for header moves.
 */
package com.dalveren.react.sdk.view.scrollcoordinator;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class ReactScrollCoordinatorViewManager
    extends ViewGroupManager<ReactScrollCoordinatorView> {

  /**
   * The value 1 serves twice: as the child index that marks the header, and as the command id for
   * notifyReady.
   */
  private static final int RESET_HEADER = 1;

  @Override
  public void addView(ReactScrollCoordinatorView parent, View child, int index) {
    // Only index 1 becomes the header. Every other index, including 0, is treated as the body.
    if (index == RESET_HEADER) {
      parent.addHeader(child);
    } else {
      parent.addBody(child);
    }
  }

  @Override
  public ReactScrollCoordinatorView createViewInstance(@NonNull ThemedReactContext reactContext) {
    return new ReactScrollCoordinatorView(reactContext);
  }

  @Override
  public boolean needsCustomLayoutForChildren() {
    return true;
  }

  @Override
  public void receiveCommand(final @NonNull ReactScrollCoordinatorView view, int commandId,
      @SuppressWarnings("unused") @Nullable ReadableArray args) {
    // Any other command id is ignored, and args are never read.
    if (commandId == RESET_HEADER) {
      view.notifyReady();
    }
  }

  @Nullable
  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of("notifyReady", RESET_HEADER);
  }

  @ReactProp(name = "snap")
  public void setSnap(@NonNull ReactScrollCoordinatorView view, boolean snap) {
    view.setSnapMode(snap);
  }

  @ReactProp(name = "fixedHeight")
  public void setStopY(@NonNull ReactScrollCoordinatorView view, double height) {
    // The DIP value is converted to pixels and truncated by the cast. For example, 56.5 dp at
    // density 2 gives 113 px.
    view.setFixedHeight((int) PixelUtil.toPixelFromDIP(height));
  }

  @ReactProp(name = "headerHeight")
  public void setHeaderHeight(@NonNull ReactScrollCoordinatorView view, double height) {
    view.setHeaderHeight((int) PixelUtil.toPixelFromDIP(height));
  }

  @ReactProp(name = "scrollableViewId")
  public void setScrollableViewId(@NonNull ReactScrollCoordinatorView view, String viewId) {
    view.setScrollableViewId(viewId);
  }

  @ReactProp(name = "quickReturn")
  public void setQuickReturn(@NonNull ReactScrollCoordinatorView view, boolean value) {
    view.setQuickReturn(value);
  }

  @ReactProp(name = "speedRatio")
  public void setSpeedRatio(@NonNull ReactScrollCoordinatorView view, double ratio) {
    // Accepted but ignored.
  }

  @ReactProp(name = "scrollableViewIds")
  public void setScrollableViewId(@NonNull ReactScrollCoordinatorView view, ReadableArray viewId) {
    view.setScrollableViewIds(viewId.toArrayList());
  }

  @Override
  @NonNull
  public String getName() {
    return "ReactScrollCoordinatorView";
  }

  @NonNull
  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    // Registers onHeaderMoveRSCV as a direct event, using the same name for the JavaScript prop
    // that receives header moves.
    return MapBuilder.builder()
        .put("onHeaderMoveRSCV", MapBuilder.of("registrationName", "onHeaderMoveRSCV"))
        .build();
  }
}
