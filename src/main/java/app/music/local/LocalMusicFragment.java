/*
 * Lists the device's local audio files in a RecyclerView and lets the user preview, play or pause,
 * and select tracks, keeping play state in step with other pages through EventBus. onCreateView
 * reads the arguments, and initView builds the adapter, the player and the media loader. onResume
 * posts a delayed load, and the loader callback fills the list from the first folder it reports or
 * shows the empty view. Row callbacks from MusicAdapter update playingIndex and the MusicInfo
 * flags, then post change, preview or select events. MusicChangeEvents from other sources are
 * copied into selectedMusic and the list.
 */
package app.music.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.media.gallery.MediaLoadManager;
import app.media.util.FileUtils2;
import app.media.util.PlayerManager;
import app.media.util2.ToastHelper;
import app.alvizo.BaseLazyFragment;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sdk.modules.ui.dialog.DialogMessage;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;
import com.dalveren.sz.sysalia.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.sysalia.music.SSZMediaMusicProtocol;
import com.dalveren.sz.sysalia.widget.loading.SSZMediaLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import itemclick.ItemClickHolder;
import itemclick.OnItemClickListener;
import itemclick.RecyclerItemClickHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.music.MusicPlayer;

import event.AudioPlayCompletedEvent;
import event.MusicChangeEvent;
import event.MusicPreviewEvent;
import event.MusicSelectEvent;
import event.PageSelectedEvent;

import dialog.DialogManager2;

import callback.DialogCallback;

import permission.PermissionChecker;

public class LocalMusicFragment extends BaseLazyFragment implements MusicAdapter.MusicItemListener {

    public RecyclerView musicList;
    public MediaLoadManager mediaLoader;
    public MusicAdapter adapter;
    public RelativeLayout noContentLayout;
    public LinearLayoutManager layoutManager;
    public SSZMediaLoadingView loadingView;

    public MusicPlayer player;
    public MusicInfo selectedMusic;
    public SSZMediaGlobalConfig globalConfig;
    public String jobId = "";
    public TextView noContentTipText;
    public TextView noContentText;
    /**
     * Defaults to 1 and is overwritten from the "indexNumber" argument. It is passed to the
     * adapter and to every permission report.
     */
    public int indexNumber = 1;
    public int pageIndex;
    public LinearLayout musicLayout;
    public SSZMediaMusicProtocol protocolView;

    /**
     * MusicChangeEvents whose source equals this tag are ignored in onChangeMusicInfoEvent.
     */
    public final String sourceTag = "Local";

    /**
     * Adapter position of the current or last started track, or -1 for none. Check it with
     * isPlayingIndexValid before getPlayingMusic, because the list can be replaced or grow under
     * it.
     */
    public int playingIndex = -1;
    /**
     * Set to true once a load begins, so that onResume stops scheduling delayedRunnable.
     */
    public boolean loadStarted = false;

    /**
     * The bundle keys written here must match the ones onCreateView reads back.
     */
    public static Fragment newInstance(String jobId, SSZMediaGlobalConfig globalConfig, MusicInfo selectedMusic, int indexNumber, int pageIndex) {
        Fragment awesomeFragment = new LocalMusicFragment();

        Bundle args = new Bundle();
        args.putString("key_jobId", jobId);
        args.putParcelable("globalConfig", globalConfig);
        args.putInt("indexNumber", indexNumber);
        args.putInt("pagePosition", pageIndex);
        args.putParcelable("lastSelectMusic", selectedMusic);

        awesomeFragment.setArguments(args);
        return awesomeFragment;
    }

    /**
     * 处理已下载过的 music 与 self 的编辑状态
     *
     * @param musicInfo MusicInfo
     */
    public final void applySelectedMusicState(MusicInfo musicInfo) {
        // Matching is by musicId, which for local entries is the file path. A freshly built row
        // for the remembered track therefore gets back its loading flag, trim range and play
        // state.
        if (selectedMusic != null && musicInfo != null && !TextUtils.isEmpty(selectedMusic.musicId)
                && selectedMusic.musicId.equals(musicInfo.musicId)) {
            musicInfo.loading = selectedMusic.loading;
            musicInfo.trimAudioParams = selectedMusic.trimAudioParams;
            musicInfo.isPlaying = selectedMusic.isPlaying; // 同步 selectedMusic 播放状态
        }
    }

    /**
     * 同步已保存的选中音乐状态
     *
     * @param musicInfo 状态已改变的音乐
     */
    public final void syncPlayingState(final MusicInfo musicInfo, boolean playPositionNeedReset) {

        // Records whether a list row matched the incoming music, so the method can decide whether
        // playingIndex stays.
        boolean hasChanged = false;
        //当前播放的音乐与新音乐不同时，停止播放
        if (isPlayingIndexValid()) {
            MusicInfo info = adapter.getData().get(playingIndex);
            if (!TextUtils.isEmpty(info.musicId) && !info.musicId.equals(musicInfo.musicId) && info.isPlaying) {
                info.isPlaying = false;
                info.hasPlay = false;
                adapter.notifyItemChanged(playingIndex);
            }
        }
        // 需要同步列表中对应音乐的状态
        if(musicInfo != null) {
            // Only the first row whose musicId equals the incoming one is updated. It takes the
            // incoming isPlaying, is marked hasPlay, and becomes playingIndex.
            for (int i = 0; i < adapter.getData().size(); i++) {
                MusicInfo info = adapter.getData().get(i);
                if (!TextUtils.isEmpty(info.musicId) && info.musicId.equals(musicInfo.musicId)) {
                    info.isPlaying = musicInfo.isPlaying;  // 同步播放状态
                    playingIndex = i;
                    info.hasPlay = true;
                    adapter.notifyItemChanged(i);
                    hasChanged = true;
                    break;
                }
            }

            // playingIndex is kept only when a row matched and no reset was requested. With a
            // match at row 3 and playPositionNeedReset true, row 3 is still redrawn, but
            // playingIndex ends at -1. With no match, it ends at -1 too.
            if (hasChanged && !playPositionNeedReset) {
                return;
            }
            playingIndex = -1;
        }
    }

    /**
     * Empty; loading is started from onResume through delayedRunnable instead.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * Shows the empty-state layout and hides both the list and the spinner.
     */
    public void showNoContent() {
        noContentLayout.setVisibility(View.VISIBLE);
        musicLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 是否需要显示protocol
     */
    public void updateProtocol() {
        // Both guards keep this a no-op when it is called before initView has created the adapter
        // and list.
        if (adapter == null) {
            return;
        }

        if (musicList == null) {
            return;
        }

        adapter.updateProtocol(musicList);
    }

    public final void initMediaLoader() {
        mediaLoader = new MediaLoadManager(getContext(), null, 4, jobId);
        mediaLoader.setCallback(new MediaLoadManager.LoadCallback() {
            @Override
            public void onAlbumLoaded(String albumName, List<SSZLocalMedia> dataList) {
            }

            @Override
            public void onFoldersUpdated(List<SSZLocalMediaFolder> folders) {

            }

            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {
                // The spinner is hidden for every folder result, empty or not.
                loadingView.setVisibility(View.GONE);

                if (folders != null && folders.size() > 0) {
                    SSZLocalMediaFolder mediaFolder;
                    // Only the first folder's media are shown.
                    mediaFolder = folders.get(0);
                    List<SSZLocalMedia> list = mediaFolder.getMediaList();

                    if (list != null && list.size() > 0) {
                        List<MusicInfo> musicInfos = new ArrayList<>();
                        for (SSZLocalMedia localMedia : list) {
                            MusicInfo musicInfo = new MusicInfo();

                            // The path is used both as id and as path, so every musicId comparison
                            // in this class compares file paths.
                            musicInfo.musicId = localMedia.getPath();
                            musicInfo.musicPath = localMedia.getPath();
                            // Converts milliseconds to whole seconds with truncation, for example
                            // 125900 becomes 125. onItemClick multiplies by 1000 again, so it
                            // compares 125000.
                            musicInfo.duration = (int) (localMedia.getDuration() / 1000);
                            String name = FileUtils2.getFileNameWithoutExtension(localMedia.getPath());
                            musicInfo.title = name;
                            musicInfo.signer = localMedia.getSinger();
                            // The "<unknown>" artist value is replaced by the localized unknown
                            // text.
                            if ("<unknown>".equals(musicInfo.signer)) {
                                musicInfo.signer = BBAppResource.string(StringResourceIds.media_sdk_unknown);
                            }
                            musicInfo.isLocalMusic = true;
                            musicInfo.albumId = localMedia.getAlbumId();
                            musicInfo.songid = localMedia.getId().intValue();
                            musicInfo.type = 2;
                            musicInfo.state = 4;
                            // Restores the remembered state before the row is added, so a
                            // previously trimmed track keeps its trim range.
                            applySelectedMusicState(musicInfo);

                            musicInfos.add(musicInfo);
                        }
                        // Replaces the adapter data with the new list, then redraws it and
                        // re-evaluates the protocol view.
                        adapter.setData(musicInfos);
                        adapter.notifyDataSetChanged();
                        updateProtocol();
                    } else {
                        onLoadEmpty();
                    }


                } else {
                    onLoadEmpty();
                }
            }

            @Override
            public void onPermissionResult(boolean isPermission) {
                if (isPermission) {
                    //没权限
                    showPermissionDialog();
                } else {
                    showNoContent();
                }
            }

            @Override
            public void onLoadEmpty() {
                showNoContent();
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinished(boolean noMediaFile) {
            }

            @Override
            public void onMediaListLoaded(String albumName, List<SSZLocalMedia> musicItems, int totalCount) {

            }


        });
        mediaLoader.setShowPermissionTip(false);
    }

    public final void initView(View view) {
        musicLayout = view.findViewById(IdRes.lyt_music);
        protocolView = view.findViewById(IdRes.rv_protocol);
        musicList = view.findViewById(IdRes.rv_music);
        loadingView = view.findViewById(IdRes.middle_loading);

        noContentLayout = view.findViewById(IdRes.lyt_no_content);

        // The adapter's duration limit comes from the camera config's getMinDuration, the same
        // value onItemClick uses as the shortest allowed track. globalConfig must therefore be
        // non-null here.
        adapter = new MusicAdapter(reporter, null, indexNumber);
        adapter.setListener(this);
        adapter.setSceneId(jobId);
        adapter.setMaxDurationMillis(globalConfig.getCameraConfig().getMinDuration());
        layoutManager = new LinearLayoutManager(getActivity());
        musicList.setLayoutManager(layoutManager);
        musicList.setAdapter(adapter);


        // Disabling change animations lets the frequent notifyItemChanged calls for play toggles
        // redraw a row in place instead of cross-fading it.
        RecyclerView.ItemAnimator animator = musicList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        RecyclerItemClickHelper.attach(musicList, 0)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ItemClickHolder holder, int pos, int viewType) {
                    }
                });
        // The player can be null; every use in this class checks for null before calling it.
        player = PlayerManager.getInstance().getPlayer("SSZMusicChooseActivity");
        initMediaLoader();

        // The listener stays attached until it finds the list overflowing, then removes itself.
        musicList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        noContentText = view.findViewById(IdRes.tv_no_content);
        noContentTipText = view.findViewById(IdRes.tv_no_content_tip);
        noContentText.setText(BBAppResource.string(StringResourceIds.media_sdk_music_empty_local));
        noContentTipText.setText(BBAppResource.string(StringResourceIds.media_sdk_music_empty_local_description));
        protocolView.setJobId(jobId);
    }

    public final boolean hasAudioPermission() {
        return PermissionUtils.INSTANCE.hasReadAudioPermissions(getContext());
    }

    public final void loadLocalMusic() {
        // Results arrive asynchronously in the LoadCallback set up in initMediaLoader.
        mediaLoader.q(false);
    }

    public final void showPermissionDialog() {
        DialogMessage message = new DialogMessage
                .Builder()
                .positiveText(BBAppResource.string(StringResourceIds.media_sdk_btn_setting))
                .negativeText(BBAppResource.string(StringResourceIds.media_sdk_btn_cancel))
                .cancelable(true)
                .title(BBAppResource.string(StringResourceIds.media_sdk_popup_music_access_title_android))
                .message(BBAppResource.string(StringResourceIds.media_sdk_popup_music_access_description_android))
                .build();
        // Result 1 opens the app settings with request code 10001, and onActivityResult handles
        // the return. Results 0 and 2 show the empty view and report a cancel. The context is cast
        // to Activity, so the host must be one.
        DialogManager2.getInstance().getDialogProvider().showDialog((Activity) getContext(), message, new DialogCallback<Integer>() {
            @Override
            public void onResult(Integer value) {
                switch (value) {
                    case 0:
                    case 2:
                        showNoContent();
                        reporter.reportPermissionCancelClick(jobId, indexNumber);
                        break;
                    case 1:
                        // 跳转设置页申请权限
                        PermissionChecker.openAppSettings(getActivity(), 10001);
                        reporter.reportPermissionSettingClick(jobId, indexNumber);
                        break;
                }
            }
        });

        // The show report is sent as soon as the dialog is requested, before any result.
        reporter.reportPermissionDialogShow(jobId, indexNumber);
    }

    public final boolean isPlayingIndexValid() {
        // Rejects both the -1 sentinel and an index left stale after the list shrank.
        return playingIndex >= 0 && playingIndex < adapter.getData().size();
    }

    public final MusicInfo getPlayingMusic() {
        // Has no bounds check; callers must pass isPlayingIndexValid first.
        return adapter.getData().get(playingIndex);
    }

    /**
     * 将列表中音乐的编辑状态同步回 selectedMusic
     *
     * @param musicInfo MusicInfo
     */
    public final void updateSelectedMusicState(MusicInfo musicInfo) {
        // Mirror of applySelectedMusicState: copies row state back into selectedMusic when the
        // paths match.
        if (selectedMusic != null && musicInfo != null && !TextUtils.isEmpty(selectedMusic.musicId)
                && selectedMusic.musicId.equals(musicInfo.musicId)) {
            selectedMusic.loading = musicInfo.loading;
            selectedMusic.trimAudioParams = musicInfo.trimAudioParams;
            selectedMusic.isPlaying = musicInfo.isPlaying; // 同步 selectedMusic 播放状态
        }
    }


    @Override
    public void onPlayClick(boolean isChecked, MusicInfo musicInfo, int pos) {
        // Tapping the playing row toggles pause and resume, then returns. Tapping another row
        // pauses the current one and then goes on to the checked or unchecked branch below. For
        // example, with row 2 playing, tapping row 5 clears row 2's flag, pauses, and starts row
        // 5.
        File file = new File(musicInfo.musicPath);

        if (isPlayingIndexValid()) {

            MusicInfo playingMusic = getPlayingMusic();

            if (playingIndex == pos) {
                if (playingMusic.isPlaying) {
                    if (player != null) {
                        player.pause();
                    }
                } else {
                    // Resuming needs the file to still exist. Otherwise it shows a toast and
                    // returns before the flag is flipped, so the row stays paused.
                    if (!file.exists()) {
                        ToastHelper.showToast(getActivity(), StringResourceIds.media_sdk_music_doc_invalid);
                        return;
                    }
                    if (player != null) {
                        player.resume();
                    }
                }
                playingMusic.isPlaying = !playingMusic.isPlaying;
            } else {
                playingMusic.isPlaying = false;
                if (player != null) {
                    player.pause();
                }
            }
            adapter.notifyItemChanged(playingIndex);
            // The same-row toggle is complete at this point, so the method posts the change and
            // stops here.
            if (playingIndex == pos) {
                EventBus.getDefault().post(new MusicChangeEvent(playingMusic, "", false));
                return;
            }
        }

        boolean hasChange = false;
        if (isChecked) {
            // A missing file only shows a toast, and hasChange stays false, so nothing is redrawn
            // or posted.
            if (file.exists()) {
                playingIndex = pos;
                musicInfo.isPlaying = true;
                if (player != null) {
                    player.play(musicInfo.musicPath);
                    MusicInfo playingMusic = getPlayingMusic();
                    // 设置预览起始点
                    if (playingMusic.trimAudioParams != null) {
                        // When a trim range exists, the preview starts at its selection start
                        // instead of the beginning of the file.
                        player.seekTo((int) playingMusic.trimAudioParams.getSelectionStart());
                    }
                }
                hasChange = true;
            } else {
                ToastHelper.showToast(getActivity(), StringResourceIds.media_sdk_music_doc_invalid);
            }
        } else {//取消掉
            // Unchecking pauses rather than stops, and playingIndex keeps its value.
            musicInfo.isPlaying = false;
            if (player != null) {
                player.pause();
            }
            hasChange = true;
        }

        // The event carries an empty source, not sourceTag, so this fragment's own
        // onChangeMusicInfoEvent also receives and applies it.
        if (hasChange) {
            adapter.notifyItemChanged(pos);
            EventBus.getDefault().post(new MusicChangeEvent(musicInfo, "", false));
        }
    }

    @Override
    public void onItemClick(final MusicInfo musicInfo, final int position) {
        // Any row already marked as playing gets its flag cleared before the new item is checked.
        File file = new File(musicInfo.musicPath);
        if (!file.exists()) {
            ToastHelper.showToast(getActivity(), StringResourceIds.media_sdk_music_doc_invalid);
        } else {
            if (isPlayingIndexValid()) {
                MusicInfo playingMusic = getPlayingMusic();
                playingMusic.isPlaying = false;
                adapter.notifyItemChanged(playingIndex);
            }
            // The duration is in seconds and the limit in milliseconds. For a 4 s track with a
            // 5000 ms minimum, 4000 < 5000, so the toast shows 5 seconds and no row is recorded as
            // playing.
            if (musicInfo.duration * 1000 < globalConfig.getCameraConfig().getMinDuration()) {
                ToastHelper.showTextToast(getActivity(),
                        BBAppResource.string(StringResourceIds.media_sdk_toast_music_shorttime, TimeUnit.MILLISECONDS.toSeconds(globalConfig.getCameraConfig().getMinDuration())));
                playingIndex = -1;
            } else {
                // Long enough: the row becomes current and a preview event is posted.
                playingIndex = position;
                previewMusic(musicInfo);

                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 发送音乐预览事件
     *
     * @param musicInfo 要预览的音乐
     */
    public final void previewMusic(final MusicInfo musicInfo) {
        // Posts a preview event for the given track to EventBus subscribers.
        EventBus.getDefault().post(new MusicPreviewEvent(musicInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 is the request code passed to openAppSettings in showPermissionDialog. Permission
        // is checked again on return, because the user may not have granted it.
        if (requestCode == 10001) {
            if (hasAudioPermission()) {
                loadStarted = true;
                loadLocalMusic();
            } else {
                showNoContent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posted from onResume. It sets loadStarted before loading, so later resumes do not schedule
     * another load.
     */
    public Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            loadStarted = true;
            loadLocalMusic();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayCompletedEvent(AudioPlayCompletedEvent event) {
        // When playback ends, the row is reset and nothing counts as playing any more.
        if (isPlayingIndexValid()) {
            MusicInfo playingMusic = getPlayingMusic();
            playingMusic.isPlaying = false;
            playingMusic.hasPlay = false;
            adapter.notifyItemChanged(playingIndex);
            playingIndex = -1;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView. It also removes a pending delayedRunnable so
        // it cannot fire after destroy.
        EventBus.getDefault().unregister(this);

        if (musicList != null) {
            musicList.removeCallbacks(delayedRunnable);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectedEvent(PageSelectedEvent event) {
        // The protocol layout is re-evaluated only when the pager selects this fragment's own
        // page.
        if (event.position == pageIndex) {
            updateProtocol();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous posting is removed first, so quick repeated resumes queue at most one load,
        // 100 ms later. musicList must already exist, which onCreateView guarantees.
        if (!loadStarted) {
            musicList.removeCallbacks(delayedRunnable);
            musicList.postDelayed(delayedRunnable, 100);
        }
    }

    @Override
    public void onSelectClick(MusicInfo musicInfo, int position) {
        // Selection is only posted for a file that still exists on disk.
        File file = new File(musicInfo.musicPath);
        if (!file.exists()) {
            ToastHelper.showToast(getActivity(), StringResourceIds.media_sdk_music_doc_invalid);

        } else {
            EventBus.getDefault().post(new MusicSelectEvent(musicInfo));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMusicInfoEvent(MusicChangeEvent event) {
        // Skips events tagged with this fragment's sourceTag.
        if (sourceTag.equals(event.source)) {
            return;
        }
        MusicInfo musicInfo = event.musicInfo;
        // Updates selectedMusic first, so the remembered state is current before the list rows are
        // synced.
        updateSelectedMusicState(musicInfo);
        syncPlayingState(musicInfo, event.resetPosition);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before initView, which reads globalConfig, jobId and indexNumber.
        if (getArguments() != null) {
            globalConfig = getArguments().getParcelable("globalConfig");
            selectedMusic = getArguments().getParcelable("lastSelectMusic");
            jobId = getArguments().getString("key_jobId");
            indexNumber = getArguments().getInt("indexNumber", 1);
            pageIndex = getArguments().getInt("pagePosition", 0);
        }
        View view = inflater.inflate(LayoutRes.media_sdk_local_music, container, false);
        initView(view);
        // Guarded because the view can be created again while the same fragment instance stays
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    /**
     * Compares layoutManager.a2() with the last adapter position. When a2() is above 0 and
     * smaller, it appends a protocol row and hides the separate view. With 20 items and a value of
     * 9, 9 < 19, so the row is added. With 5 items and a value of 4, 4 < 4 fails, so nothing
     * changes.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 列表超出一屏时，把 protocol 作为列表末尾的一项显示
            int lastIndex = layoutManager.a2();
            int hasMore = lastIndex < adapter.getItemCount() - 1 ? 1 : 0;
            if (lastIndex > 0 && hasMore > 0) {
                // Removing the listener first keeps later layout passes from appending further
                // protocol rows.
                musicList.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);// 移除一次
                protocolView.setVisibility(View.GONE);
                MusicInfo info = new MusicInfo();
                info.isProtocol = true;
                // The protocol row lives in the adapter data, so getData().size() and every loop
                // over the data include it.
                adapter.getData().add(info);
                adapter.notifyDataSetChanged();
            }
        }
    };
}
