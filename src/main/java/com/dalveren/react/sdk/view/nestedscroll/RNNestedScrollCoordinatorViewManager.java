/*
 * Exposes NestedScrollCoordinatorView to React Native as "RNNestedScrollCoordinatorView". Four
 * props pass tag ids and the threshold to the view's setters, and four named commands are turned
 * into calls on the view. The notify commands read the ids set by props, so props should arrive
 * first, then notifyParentReady, then notifyChildReady.
 */
package com.dalveren.react.sdk.view.nestedscroll;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class RNNestedScrollCoordinatorViewManager extends ViewGroupManager<NestedScrollCoordinatorView> {

	/**
	 * Each id must match its entry in getCommandsMap, which maps the names JavaScript sends to
	 * these numbers.
	 */
	private static final int COMMAND_ID_NOTIFY_PARENT_READY = 1;
	private static final int COMMAND_ID_NOTIFY_CHILD_READY = 2;
	private static final int COMMAND_ID_SCROLL_TO_TOP = 3;
	private static final int COMMAND_ID_SMOOTH_SCROLL_TO_TOP = 4;

	@Override
	public String getName() {
		return "RNNestedScrollCoordinatorView";
	}

	@Override
	public NestedScrollCoordinatorView createViewInstance(ThemedReactContext reactContext) {
		return new NestedScrollCoordinatorView(reactContext);
	}

	@ReactProp(name = "childScrollViewId")
	public void setChildScrollViewId(NestedScrollCoordinatorView view, String childRecyclerViewId) {
		view.setChildRecyclerViewId(childRecyclerViewId);
	}

	@ReactProp(name = "parentLastRowViewId")
	public void setParentLastRowViewId(NestedScrollCoordinatorView view, String lastItemId) {
		view.setLastItemId(lastItemId);
	}

	@ReactProp(name = "parentLastRowMinTopY")
	public void setParentLastRowMinTopY(NestedScrollCoordinatorView view, Integer lastItemMinTopY) {
		view.setLastItemMinTopY(lastItemMinTopY);
	}

	@ReactProp(name = "parentScrollViewId")
	public void setParentScrollViewId(NestedScrollCoordinatorView view, String parentRecyclerViewId) {
		view.setParentRecyclerViewId(parentRecyclerViewId);
	}


	//
	// Bridge Command
	//

	@Override
	public Map<String, Integer> getCommandsMap() {
		return MapBuilder
				.of("notifyParentReady", COMMAND_ID_NOTIFY_PARENT_READY,
						"notifyChildReady", COMMAND_ID_NOTIFY_CHILD_READY,
						"scrollToTop", COMMAND_ID_SCROLL_TO_TOP,
						"smoothScrollToTop", COMMAND_ID_SMOOTH_SCROLL_TO_TOP
				);
	}

	@Override
	public void receiveCommand(NestedScrollCoordinatorView root, int commandId, ReadableArray args) {
		// The args are never read. An id not listed here does nothing.
		switch (commandId) {
			case COMMAND_ID_SCROLL_TO_TOP:
				// Resets the inner list and jumps the outer list to position 0. The smooth variant
				// below animates only the outer list.
				root.scrollToPosition(0);
				break;
			case COMMAND_ID_SMOOTH_SCROLL_TO_TOP:
				root.smoothScrollToPosition(0);
				break;
			case COMMAND_ID_NOTIFY_PARENT_READY:
				root.notifyParentReady();
				break;
			case COMMAND_ID_NOTIFY_CHILD_READY:
				root.notifyChildReady();
				break;
		}
	}
}
