package com.dalveren.sz.sysalia.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dalveren.sz.sysalia.bgm.panel.MusicLibPanel;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.MusicInfo;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;
import music.MusicResultEvent;

/**
 * The full music library, opened from the editor's music panel: a MusicLibPanel filling the
 * screen. The music the user settles on (or the removal of the current one) is posted as a
 * MusicResultEvent of the result type the caller gave, which the editor applies, and the screen
 * closes.
 */
public class SSZMusicChooseActivity extends BaseActivity {

    public static final String KEY_CONFIG = "globalConfig";
    public static final String KEY_SELECTED_MUSIC = "lastSelectMusic";
    public static final String KEY_RESULT_TYPE = "resultType";
    public static final String KEY_INDEX_NUMBER = "indexNumber";

    public MusicLibPanel musicLibPanel;
    public SSZMediaGlobalConfig globalConfig;
    public int resultType;

    public static void start(Activity activity, SSZMediaGlobalConfig config, MusicInfo selectedMusic,
                             int resultType, int indexNumber) {
        Intent intent = new Intent(activity, SSZMusicChooseActivity.class);
        intent.putExtra(KEY_CONFIG, config);
        if (selectedMusic != null) {
            intent.putExtra(KEY_SELECTED_MUSIC, (android.os.Parcelable) selectedMusic);
        }
        intent.putExtra(KEY_RESULT_TYPE, resultType);
        intent.putExtra(KEY_INDEX_NUMBER, indexNumber);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        globalConfig = intent.getParcelableExtra(KEY_CONFIG);
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        MusicInfo selectedMusic = intent.getParcelableExtra(KEY_SELECTED_MUSIC);
        resultType = intent.getIntExtra(KEY_RESULT_TYPE, 2);

        musicLibPanel = new MusicLibPanel(this);
        setContentView(musicLibPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        musicLibPanel.setMusicLibPanelViewCallback(new MusicLibPanel.MusicLibPanelViewCallback() {
            @Override
            public void updateVolume(boolean flag, float volume) {
            }

            @Override
            public int getTrimMinDuration() {
                return 0;
            }

            @Override
            public void onMusicUnselected(MusicInfo musicInfo) {
                finishWithMusic(null);
            }

            @Override
            public void onMusicChanged(MusicInfo musicInfo) {
                if (musicInfo != null) {
                    finishWithMusic(musicInfo);
                }
            }

            @Override
            public void onTrimClick(MusicInfo musicInfo) {
            }

            @Override
            public void onSelectStateChanged(boolean flag, boolean animation) {
            }

            @Override
            public void onAllMusicClick() {
            }
        });
        musicLibPanel.setJobId(globalConfig.getJobId());
        musicLibPanel.setPageIndex(intent.getIntExtra(KEY_INDEX_NUMBER, 1));
        musicLibPanel.setSelectedMusic(selectedMusic, false);
        musicLibPanel.initData();
        musicLibPanel.show();
    }

    @Override
    public String getJobId() {
        return globalConfig != null ? globalConfig.getJobId() : "";
    }

    public final void finishWithMusic(MusicInfo musicInfo) {
        EventBus.getDefault().post(new MusicResultEvent(musicInfo, resultType));
        finish();
    }

    @Override
    public void onDestroy() {
        musicLibPanel.hide(false);
        super.onDestroy();
    }
}
