package com.dalveren.sz.sysalia.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaEditActivity;

import java.util.ArrayList;
import java.util.List;

import app.resource.StringResourceIds;
import base.BaseActivity;

/**
 * Full-screen preview of the album's media, paged from the tapped item. The mark at the top picks
 * or unpicks the shown item (up to the album's max count); "next" opens the editor with the
 * picked items, and the editor's result is passed back with RESULT_OK. Leaving with back returns
 * RESULT_CANCELED with the picked list under "preview_result_selected_list", so the album can
 * take over the selection made here. Started for result with REQUEST_CODE.
 */
public class SSZNewMediaPreviewActivity extends BaseActivity {

    public static final int REQUEST_CODE = 100;
    public static final String KEY_ALL_MEDIA = "preview_all_media";
    public static final String KEY_SELECTED = "preview_result_selected_list";
    public static final String KEY_POSITION = "preview_position";
    public static final String KEY_CONFIG = "media_sdk_param";
    public static final String KEY_MUSIC_INFO = "music_info";

    public ArrayList<SSZLocalMedia> allMedia;
    public ArrayList<SSZLocalMedia> selectedMedia;
    public SSZMediaGlobalConfig globalConfig;
    public MusicInfo musicInfo;
    public ViewPager viewPager;
    public TextView checkView;
    public TextView nextView;

    public static void start(Activity activity, List<SSZLocalMedia> allMedia, List<SSZLocalMedia> selectedMedia,
                             int position, SSZMediaGlobalConfig config, MusicInfo musicInfo) {
        Intent intent = new Intent(activity, SSZNewMediaPreviewActivity.class);
        intent.putParcelableArrayListExtra(KEY_ALL_MEDIA, new ArrayList<>(allMedia));
        intent.putParcelableArrayListExtra(KEY_SELECTED,
                selectedMedia != null ? new ArrayList<>(selectedMedia) : new ArrayList<SSZLocalMedia>());
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CONFIG, config);
        if (musicInfo != null) {
            intent.putExtra(KEY_MUSIC_INFO, (android.os.Parcelable) musicInfo);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        allMedia = intent.getParcelableArrayListExtra(KEY_ALL_MEDIA);
        if (allMedia == null) {
            allMedia = new ArrayList<>();
        }
        selectedMedia = intent.getParcelableArrayListExtra(KEY_SELECTED);
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        globalConfig = intent.getParcelableExtra(KEY_CONFIG);
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        musicInfo = intent.getParcelableExtra(KEY_MUSIC_INFO);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        int unit = (int) (getResources().getDisplayMetrics().density * 16);

        checkView = new TextView(this);
        checkView.setGravity(Gravity.CENTER);
        checkView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(2 * unit, 2 * unit, Gravity.TOP | Gravity.END);
        checkParams.setMargins(unit, unit, unit, unit);
        root.addView(checkView, checkParams);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });

        nextView = new TextView(this);
        nextView.setTextColor(Color.WHITE);
        nextView.setPadding(unit, unit / 2, unit, unit / 2);
        nextView.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        nextParams.setMargins(unit, unit, unit, unit);
        root.addView(nextView, nextParams);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
        setContentView(root);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        int position = intent.getIntExtra(KEY_POSITION, 0);
        if (position >= 0 && position < allMedia.size()) {
            viewPager.setCurrentItem(position, false);
        }
        updateCheck();
    }

    @Override
    public String getJobId() {
        return globalConfig != null ? globalConfig.getJobId() : "";
    }

    public final int indexOfSelected(SSZLocalMedia media) {
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    public final void toggleCurrent() {
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= allMedia.size()) {
            return;
        }
        SSZLocalMedia media = allMedia.get(position);
        int index = indexOfSelected(media);
        if (index >= 0) {
            selectedMedia.remove(index);
        } else if (selectedMedia.size() < globalConfig.getAlbumConfig().getMaxCount()) {
            selectedMedia.add(media);
        }
        updateCheck();
    }

    /**
     * The mark shows the shown item's place in the picked list; "next" needs at least one item.
     */
    public final void updateCheck() {
        int position = viewPager.getCurrentItem();
        int index = position >= 0 && position < allMedia.size() ? indexOfSelected(allMedia.get(position)) : -1;
        checkView.setText(index >= 0 ? String.valueOf(index + 1) : "");
        checkView.setBackgroundColor(index >= 0 ? 0xFFEE4D2D : 0x66FFFFFF);
        nextView.setEnabled(!selectedMedia.isEmpty());
        nextView.setAlpha(selectedMedia.isEmpty() ? 0.4f : 1f);
    }

    public final void openEditor() {
        if (selectedMedia.isEmpty()) {
            return;
        }
        SSZMediaEditActivity.launchWithMedia(this, selectedMedia, globalConfig, null, musicInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SSZMediaEditActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleBackPress() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(KEY_SELECTED, selectedMedia);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
        return true;
    }

    public class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return allMedia.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            SSZLocalMedia media = allMedia.get(position);
            String uri = media.isVideo() ? "video:" + media.getPath()
                    : (media.getPath().startsWith("file://") ? media.getPath() : "file://" + media.getPath());
            SSZMediaPicasso.with(container.getContext()).load(uri).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
