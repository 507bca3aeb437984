package com.dalveren.react.modules.videoview;

import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Exposes the platform video view to JS as a native component. The app's package builds it with
 * no arguments; nothing in the tree names props for it, so it declares none.
 */
public class VideoViewManager extends SimpleViewManager<VideoView> {

    /** The component name is the class name less "Manager". */
    public static final String NAME = "VideoView";

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @NonNull
    @Override
    protected VideoView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new VideoView(reactContext);
    }
}
