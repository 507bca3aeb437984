package com.dalveren.sz.sysalia.ui.view.gallery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;

import java.util.ArrayList;

import app.resource.StringResourceIds;
import app.sysalia.report.EditorReporter;

/**
 * The album's grouped gallery, used when both photos and videos may be picked: a row of tabs (all,
 * videos, photos) over one MediaPickGalleryView that shows the folder's media of the chosen group.
 * Each shown tab is tracked as a library tab impression.
 */
public class MediaPickGalleryGroupView extends LinearLayout {
    public static final int GROUP_ALL = 0;
    public static final int GROUP_VIDEO = 1;
    public static final int GROUP_PHOTO = 2;

    public final TextView[] tabViews = new TextView[3];
    public MediaPickGalleryView galleryView;
    public MediaPickGalleryView.GalleryImageSelectedListener listener;
    public SSZMediaGlobalConfig mediaConfig;
    public EditorReporter reporter;
    public ArrayList<SSZLocalMedia> allMedia = new ArrayList<>();
    public int currentGroup = GROUP_ALL;
    public int galleryType;

    public MediaPickGalleryGroupView(Context context) {
        this(context, null);
    }

    public MediaPickGalleryGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        int[] titles = {StringResourceIds.media_sdk_title_all, StringResourceIds.media_sdk_title_videos,
                StringResourceIds.media_sdk_title_photos};
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabViews.length; i++) {
            final int group = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setText(BBAppResource.string(titles[i]));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGroup(group);
                }
            });
            tabViews[i] = tab;
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        galleryView = new MediaPickGalleryView(context);
        addView(galleryView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        updateTabs();
    }

    public void setGalleryType(int galleryType) {
        this.galleryType = galleryType;
        galleryView.setGalleryType(galleryType);
    }

    /**
     * Takes the album limits from the config, and the reporter that tracks the tabs.
     */
    public void initWithConfig(SSZMediaGlobalConfig config, EditorReporter reporter) {
        this.mediaConfig = config;
        this.reporter = reporter;
        galleryView.setJobId(config.getJobId());
        galleryView.setMaxSelectNum(config.getAlbumConfig().getMaxCount());
        galleryView.setVideoMaxSize(config.getAlbumConfig().getVideoMaxSize());
    }

    public void setGalleryImageSelectedListener(MediaPickGalleryView.GalleryImageSelectedListener listener) {
        this.listener = listener;
        galleryView.setGalleryImageSelectedListener(listener);
        if (listener != null) {
            galleryView.setVideoMinDuration(listener.getGalleryViewMinDuration());
            galleryView.setVideoMaxDuration(listener.getGalleryViewMaxDuration());
        }
    }

    public void setMode(int mode) {
        galleryView.setMode(mode);
    }

    public void setLocalMediaList(ArrayList<SSZLocalMedia> data) {
        allMedia = data != null ? data : new ArrayList<SSZLocalMedia>();
        showGroup();
    }

    public void setSelectedMedia(ArrayList<SSZLocalMedia> selectedMedia) {
        galleryView.setSelectedMedia(selectedMedia);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        galleryView.setEnabled(enabled);
    }

    public final void selectGroup(int group) {
        if (group == currentGroup) {
            return;
        }
        currentGroup = group;
        updateTabs();
        showGroup();
        trackGalleryType();
    }

    public final void updateTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTypeface(null, i == currentGroup ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Shows the media of the current group; the gallery's indices are those of the shown list.
     */
    public final void showGroup() {
        ArrayList<SSZLocalMedia> shown;
        if (currentGroup == GROUP_ALL) {
            shown = allMedia;
        } else {
            shown = new ArrayList<>();
            for (SSZLocalMedia media : allMedia) {
                if (media.isVideo() == (currentGroup == GROUP_VIDEO)) {
                    shown.add(media);
                }
            }
        }
        galleryView.setLocalMediaList(shown);
        galleryView.scrollToTop();
    }

    public final String getGroupName() {
        switch (currentGroup) {
            case GROUP_VIDEO:
                return "video";
            case GROUP_PHOTO:
                return "photo";
            default:
                return "all";
        }
    }

    /**
     * Reports the shown tab as a media library tab impression.
     */
    public void trackGalleryType() {
        if (reporter == null || mediaConfig == null) {
            return;
        }
        String templateId = listener != null ? listener.getTemplateId() : "";
        reporter.reportStickerSwap(mediaConfig.getJobId(), getGroupName(), templateId);
    }
}
