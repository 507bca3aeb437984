package com.dalveren.sz.sysalia.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;

import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import callback.StringCallback;

/**
 * The camera page of the media screen: a full-screen camera preview with a shutter button and a
 * button that flips between the back and front camera. In photo mode a tap on the shutter takes a
 * picture, handed on through the media callback's onSelected; in video mode (when the camera
 * config allows only video, or selects video) a tap starts recording and the next tap stops it,
 * and the clip is handed on through onChanged. The preview runs only while the page is the active
 * one (take index 0 or more).
 */
public class SSZMediaTakeFragment extends Fragment {

    public SSZMediaGlobalConfig globalConfig;
    public StringCallback mediaCallback;
    public EditorReporter reporter;
    public CameraView cameraView;
    public TextView shutterButton;
    public TextView facingButton;
    public int takeIndex = 0;
    public boolean videoMode;

    public static SSZMediaTakeFragment newInstance(SSZMediaGlobalConfig globalConfig) {
        SSZMediaTakeFragment fragment = new SSZMediaTakeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_sdk_param", globalConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            globalConfig = getArguments().getParcelable("media_sdk_param");
        }
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        reporter = ReporterFactory.createWithConfig(globalConfig, getActivity());
        int cameraType = globalConfig.getCameraConfig().getCameraType();
        // Video only when the config has no photo bit, or has both and selects video (mode 1).
        videoMode = (cameraType & 1) == 0 && (cameraType & 2) != 0
                || (cameraType & 2) != 0 && globalConfig.getCameraConfig().getCameraSelectedMode() == 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        cameraView = new CameraView(inflater.getContext());
        cameraView.setMode(videoMode ? Mode.VIDEO : Mode.PICTURE);
        cameraView.setFacing(globalConfig.getCameraConfig().getCameraFacing() == 1 ? Facing.FRONT : Facing.BACK);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                result.toFile(newCaptureFile(".jpg"), new FileCallback() {
                    @Override
                    public void onFileReady(@Nullable File file) {
                        if (file != null && mediaCallback != null) {
                            mediaCallback.onSelected(file.getPath());
                        }
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                updateShutter();
                if (mediaCallback != null && result.getFile() != null) {
                    mediaCallback.onChanged(result.getFile().getPath(), false);
                }
            }
        });
        root.addView(cameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        int unit = (int) (getResources().getDisplayMetrics().density * 16);
        shutterButton = new TextView(inflater.getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        shutterButton.setBackground(circle);
        FrameLayout.LayoutParams shutterParams = new FrameLayout.LayoutParams(5 * unit, 5 * unit,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = 2 * unit;
        root.addView(shutterButton, shutterParams);
        shutterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShutterClick();
            }
        });

        facingButton = new TextView(inflater.getContext());
        facingButton.setText("\u21c4");
        facingButton.setTextColor(Color.WHITE);
        facingButton.setTextSize(24);
        FrameLayout.LayoutParams facingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        facingParams.setMargins(unit, unit, unit, unit);
        root.addView(facingButton, facingParams);
        facingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCapturing()) {
                    cameraView.toggleFacing();
                }
            }
        });
        updateShutter();
        return root;
    }

    public final File newCaptureFile(String suffix) {
        File dir = requireContext().getCacheDir();
        return new File(dir, "capture_" + System.currentTimeMillis() + suffix);
    }

    public final void onShutterClick() {
        if (cameraView == null) {
            return;
        }
        if (videoMode) {
            if (cameraView.isTakingVideo()) {
                cameraView.stopVideo();
            } else {
                // Recording stops by itself at the camera's max duration (ms), when one is set.
                int maxDuration = globalConfig.getCameraConfig().getMaxDuration();
                if (maxDuration > 0) {
                    cameraView.takeVideo(newCaptureFile(".mp4"), maxDuration);
                } else {
                    cameraView.takeVideo(newCaptureFile(".mp4"));
                }
            }
            updateShutter();
        } else if (!cameraView.isTakingPicture()) {
            cameraView.takePicture();
        }
    }

    /**
     * The shutter is white, and red while a clip is being recorded.
     */
    public final void updateShutter() {
        if (shutterButton != null && shutterButton.getBackground() instanceof GradientDrawable) {
            boolean recording = cameraView != null && cameraView.isTakingVideo();
            ((GradientDrawable) shutterButton.getBackground()).setColor(recording ? Color.RED : Color.WHITE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null && takeIndex >= 0 && isVisible()) {
            cameraView.open();
        }
    }

    @Override
    public void onPause() {
        stopTake();
        if (cameraView != null) {
            cameraView.close();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (cameraView != null) {
            cameraView.destroy();
            cameraView = null;
        }
        super.onDestroyView();
    }

    public void setMediaCallback(StringCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public boolean isCapturing() {
        return cameraView != null && (cameraView.isTakingPicture() || cameraView.isTakingVideo());
    }

    /**
     * Ends a recording in progress; its clip is still handed on.
     */
    public void stopTake() {
        if (cameraView != null && cameraView.isTakingVideo()) {
            cameraView.stopVideo();
        }
    }

    public void stopCameraPreview() {
        if (cameraView != null) {
            cameraView.close();
        }
    }

    /**
     * -1 while the page is not in use (the editor is shown); 0 or more when it is the active page,
     * which opens the preview.
     */
    public void setTakeIndex(int index) {
        takeIndex = index;
        if (cameraView == null) {
            return;
        }
        if (index < 0) {
            stopTake();
            cameraView.close();
        } else if (isResumed()) {
            cameraView.open();
        }
    }

    /**
     * A medium picked in the album replaces whatever was being captured.
     */
    public void onMediaSelected(SSZLocalMedia media) {
        stopTake();
    }

    /**
     * Keeps the shutter above the screen's bottom function area.
     */
    public void applyAdaptRegion(AdaptRegion region) {
        if (shutterButton != null && region != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shutterButton.getLayoutParams();
            params.bottomMargin = Math.max(params.bottomMargin, region.getFunctionBottomHeight());
            shutterButton.setLayoutParams(params);
        }
    }

    /** This camera applies no magic effects. */
    public String[] getMagicIds() {
        return new String[0];
    }

    /** This camera applies no beauty filters. */
    public Integer[] getBeautyFilters() {
        return new Integer[0];
    }

    /**
     * Reports the camera page as viewed, with its mode. The camera page's first resume comes before
     * its pager has created this page (its first layout does that); nothing is reported then.
     */
    public void reportPageEnter() {
        if (reporter == null) {
            return;
        }
        reporter.reportCoverFrame(globalConfig.getJobId(), globalConfig.getCameraConfig().getCameraType(),
                videoMode ? "video" : "photo", globalConfig.getGeneralConfig().getIntegrationType(), true);
    }

    /** 1 for the front camera, 0 for the back one. */
    public int getCurrentCameraType() {
        return cameraView != null && cameraView.getFacing() == Facing.FRONT ? 1 : 0;
    }
}
