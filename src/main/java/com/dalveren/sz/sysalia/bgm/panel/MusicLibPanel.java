/*
 * Shows a horizontal strip of music tracks fetched by keyword, lets the user play, download and
 * trim one, and reports each change to a host callback, to EventBus and to a reporter. The
 * constructor inflates the views and wires the list. initData then creates the downloader and
 * starts the fetch. Downloader results come back through MusicDataCallback into onMusicListLoaded,
 * setItemLoading, onMusicStateChanged and showLoadingFailed, and adapter clicks come back through
 * MusicAdapterCallback. The methods share the adapter's playing and selected positions, the
 * fetched musicItems, the displayList given to the adapter, and the externally set selectedMusic.
 * Most methods assume initData has run and a list has loaded.
 */
package com.dalveren.sz.sysalia.bgm.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.bgm.trim.TrimAudioParams;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZMusicResponse;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.trim.view.LoadingView;
import com.dalveren.sz.sysalia.widget.LoadingFailedView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.media.util.MusicUtils;

import app.media.util2.MediaUtils;
import app.media.util2.ToastHelper;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;

import itemclick.RecyclerItemClickHelper;

import app.music.MusicDownloader;

import org.greenrobot.eventbus.EventBus;

import event.MusicDownloadEvent;
import event.MusicEvent;

public class MusicLibPanel extends RelativeLayout {
    /**
     * Passed unchanged to every reporter call; set through setJobId.
     */
    public String jobId;
    public EditorReporter reporter;
    /**
     * Null until initData runs; downloadMusic checks for that, while the click, trim and hide
     * paths use it directly.
     */
    public MusicDownloader musicManager;
    public MusicListAdapter adapter;
    public Context context;
    public ImageView trimmerImage;
    public LoadingView loadingView;
    public FrameLayout container;
    public LoadingFailedView loadingFailedView;
    public TextView titleView;
    public RecyclerView musicList;

    /**
     * Track chosen from outside through setSelectedMusic; updateMusicList pins it to index 1 when
     * it can still be played.
     */
    public MusicInfo selectedMusic;
    /**
     * Written only in hide, where it keeps the most recent non-null selectedMusic.
     */
    public MusicInfo lastSelectedMusic;
    public MusicLibPanelViewCallback callback;
    public List<MusicInfo> emptyList;

    /**
     * Sent with an empty second argument to fetchMusic both on first load and on retry.
     */
    public String keyword = "hot";
    /**
     * Makes setSelectedMusic send its initial unanimated state once; it is cleared only on a call
     * made while a callback is set.
     */
    public boolean firstSelect = true;

    /**
     * Fetched tracks with a synthetic "all music" entry at index 0, so real tracks start at 1;
     * null until the first successful load.
     */
    public List<MusicInfo> musicItems;
    /**
     * Copy of musicItems, possibly reordered around selectedMusic, that is handed to the adapter.
     */
    public List<MusicInfo> displayList;
    /**
     * Used only as the image-loader tag, so all of this panel's image requests can be paused and
     * resumed together while scrolling.
     */
    private Object lock = new Object();
    /**
     * Becomes true on the first successful load; show reports a page load only after that.
     */
    public boolean dataLoaded = false;
    public int pageIndex;

    public MusicLibPanel(Context context) {
        this(context, null);
    }

    public MusicLibPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All views are created and wired here, but no data is fetched until initData is called.
     */
    public MusicLibPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Each view must be looked up before adjustContainerHeight, initRecyclerView and setListeners
     * run, since they use container, musicList and trimmerImage.
     */
    public final void initViews() {
        reporter = ReporterFactory.create(this.context);
        MediaUtils.disableFadingMarquee(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.media_sdk_layout_music_panel_lib, this, true);
        trimmerImage = view.findViewById(IdRes.iv_trimmer);
        musicList = view.findViewById(IdRes.rv_music);
        loadingView = view.findViewById(IdRes.loading);
        container = view.findViewById(IdRes.fl_container);
        loadingFailedView = view.findViewById(IdRes.v_loading_failed);
        titleView = view.findViewById(IdRes.tv_title);
        titleView.setText(BBAppResource.string(StringResourceIds.media_sdk_music_panel_musictab_title));
        // The retry callback holds the panel only weakly, like the adapter and downloader
        // callbacks below.
        LoadingFailedView.RetryCallback callback = new LoadingFailedRetryCallback(this);
        loadingFailedView.setLoadingFailedCallback(callback);
        emptyList = new ArrayList<>();
        adjustContainerHeight();
        initRecyclerView();
        setListeners();
    }

    /**
     * Retry reuses showLoadingAndLoad, which needs the downloader created by initData.
     */
    public static class LoadingFailedRetryCallback implements LoadingFailedView.RetryCallback {

        public final WeakReference<MusicLibPanel> outerRef;

        public LoadingFailedRetryCallback(MusicLibPanel musicLibPanel) {
            this.outerRef = new WeakReference<>(musicLibPanel);
        }

        @Override
        public void onRetry() {
            outerRef.get().showLoadingAndLoad();
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        musicList.setLayoutManager(layoutManager);
        musicList.setHasFixedSize(true);
        musicList.setItemViewCacheSize(5);
        RecyclerItemClickHelper.attach(musicList, 1);
        adapter = new MusicListAdapter(getContext());
        adapter.setListener(new MusicAdapterCallback(this));
        musicList.setAdapter(adapter);
    }

    /**
     * Routes adapter events: a selection goes to onMusicReady, the "all music" entry to
     * onPanelDismiss, and a play tap to handleItemClick.
     */
    public static class MusicAdapterCallback implements MusicListAdapter.MusicItemListener {

        public final WeakReference<MusicLibPanel> outerRef;

        public MusicAdapterCallback(MusicLibPanel musicLibPanel) {
            this.outerRef = new WeakReference<>(musicLibPanel);
        }

        @Override
        public void onMusicSelected(MusicInfo musicInfo, int playingPosition) {
            // These adapter callbacks use a weak reference to the panel and do not null-check it.
            outerRef.get().onMusicReady(musicInfo, playingPosition);
        }

        @Override
        public void onAllMusicSelected() {
            outerRef.get().onPanelDismiss();
        }

        @Override
        public void onMusicPlay(MusicInfo musicInfo, int position) {
            outerRef.get().handleItemClick(musicInfo, position);
        }
    }

    /**
     * Downloader listener; each event is dropped once the panel has been garbage-collected,
     * otherwise it is forwarded to the matching panel method.
     */
    public static class MusicDataCallback implements MusicDownloader.MusicDownloadListener {
        public final WeakReference<MusicLibPanel> outerRef;

        public MusicDataCallback(MusicLibPanel musicLibPanel) {
            this.outerRef = new WeakReference<>(musicLibPanel);
        }

        @Override
        public void onMusicReady(SSZMusicResponse.MusicItem musicItem) {
            MusicLibPanel panel = outerRef.get();
            if (panel != null) {
                panel.onMusicListLoaded(musicItem);
            }
        }

        @Override
        public void onError(final int errorCode, String msg) {
            MusicLibPanel panel = outerRef.get();
            if (panel != null) {
                panel.showLoadingFailed();
            }
        }

        @Override
        public void onProgress(long current, long total, final int position) {
            MusicLibPanel panel = outerRef.get();
            if (panel != null) {
                panel.setItemLoading(position);
            }
        }

        @Override
        public void onStatusChanged(final int state, final int position) {
            MusicLibPanel panel = outerRef.get();
            if (panel != null) {
                panel.onMusicStateChanged(state, position);
            }
        }
    }

    /**
     * Each call reuses and empties displayList, then replaces musicManager with a new downloader
     * and listener before fetching again.
     */
    public void initData() {
        if (displayList == null) {
            displayList = new ArrayList<>();
        } else {
            displayList.clear();
        }
        musicManager = new MusicDownloader(getContext().getApplicationContext());
        musicManager.setListener(new MusicDataCallback(this));
        getData();
    }

    /**
     * The trimmer button validates the playing track before trimming; scrolling pauses image loads
     * tagged with lock until the list is idle again.
     */
    public final void setListeners() {
        trimmerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCurrentMusic();
            }
        });
        musicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SSZMediaPicasso.with(getContext()).resumeTag(lock);
                } else {
                    SSZMediaPicasso.with(getContext()).pauseTag(lock);
                }
            }
        });
    }

    /**
     * A playing position of -1 (nothing playing) or 0 (the "all music" entry) is ignored. If the
     * playing track is not cached, it is removed from the list only when it is not one of the
     * fetched musicItems. Playing and selected positions are then reset, null is reported, and a
     * toast is shown. A cached track gets its path and state filled in before the callback opens
     * the trimmer.
     */
    private void checkCurrentMusic() {
        if (adapter == null) {
            return;
        }
        int position = adapter.getPlayingPosition();
        if (position == -1 || position == 0) {
            return;
        }
        final MusicInfo info = adapter.getDataList().get(position);
        if (!musicManager.isCached(info)) {
            if (!musicItems.contains(info)) {
                adapter.getDataList().remove(info);
            }
            adapter.setPlayingPosition(-1);
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
            if (callback != null) {
                callback.onMusicChanged(null);
            }
            postMusicEvent(null);
            ToastHelper.showPlainToast(getContext(),
                    BBAppResource.string(StringResourceIds.media_sdk_music_doc_invalid));
            return;
        }

        ensureMusicPath(info);
        updateMusicState(info);
        if (callback != null) {
            callback.onTrimClick(info);
        }
    }

    private void getData() {
        musicManager.fetchMusic(keyword, "");
    }

    /**
     * Inflates one list item off screen and measures it so the container fits a single row plus
     * 10dp above and below. For example, an item measuring 200px at a density where 10dp is 30px
     * gives 200 + 30 * 2 = 260px.
     */
    public final void adjustContainerHeight() {
        View layout = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_item_music_panel, null, false);

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(p);
        layout.measure(widthMeasureSpec, heightMeasureSpec);
        int height = layout.getMeasuredHeight() + ScreenUtils.dip2px(getContext(), 10.0F) * 2;

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    /**
     * Hides the trimmer when nothing is playing. The ready-state check only runs with a callback
     * set; in that case the host is told of the unselection, the trim state is refreshed and a
     * null music event is posted.
     */
    private void onMusicReady(MusicInfo musicInfo, int position) {
        if (-1 == adapter.getPlayingPosition()) {
            trimmerImage.setVisibility(View.INVISIBLE);
        }

        if (callback != null) {
            // 4: music file is ready
            if (musicInfo.state == 4) {
                callback.onMusicUnselected(musicInfo);
                notifyTrimVisibility();
                postMusicEvent(null);
            }
        }
    }

    /**
     * Tells the host whether any row is currently playing, always with animation.
     */
    public final void notifyTrimVisibility() {
        int position = adapter.getPlayingPosition();
        if (callback != null) {
            callback.onSelectStateChanged(position != -1, true);
        }
    }

    /**
     * A null item hides the trimmer. The duration is divided by 1000 with integer division before
     * comparing, so 15999 becomes 15 and the button shows only if the minimum is below 15. Without
     * a callback the minimum is 0, so any duration of at least 1000 shows it.
     */
    public final void updateTrimButton(MusicInfo item) {
        if (item == null) {
            trimmerImage.setVisibility(View.INVISIBLE);
            return;
        }
        long duration = MusicUtils.getDuration(item.musicPath);
        int trimMinDuration = 0;
        if (callback != null) {
            trimMinDuration = callback.getTrimMinDuration();
        }
        if (duration / 1000 > trimMinDuration) {
            trimmerImage.setVisibility(View.VISIBLE);
        } else {
            trimmerImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first progress event for a row changes its state and redraws it; later ticks for an
     * already-downloading row do nothing.
     */
    private void setItemLoading(int position) {
        // 2: downloading
        if (adapter.getDataList().get(position).state != 2) {
            adapter.getDataList().get(position).state = 2;
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * A track that is not among the fetched musicItems (one inserted from a selection) must be
     * cached; otherwise its row is removed, positions reset and a toast shown.
     */
    private void handleItemClick(final MusicInfo musicInfo, int position) {
        MusicInfo playingMusic = null;
        if (!musicItems.contains(musicInfo)) {
            if (!musicManager.isCached(musicInfo)) {
                adapter.getDataList().remove(position);
                adapter.setPlayingPosition(-1);
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onMusicChanged(null);
                }
                postMusicEvent(null);
                ToastHelper.showPlainToast(getContext(),
                        BBAppResource.string(StringResourceIds.media_sdk_music_doc_invalid));
                return;
            }
        }

        ensureMusicPath(musicInfo);
        updateMusicState(musicInfo);
        // The playing row is read back from the adapter after the click; it is reported to the
        // host only when it is also the selected row. That branch calls the callback without a
        // null check, so a callback must be set.
        if (adapter.getPlayingPosition() != -1) {
            playingMusic = adapter.getDataList().get(adapter.getPlayingPosition());
        }
        if (playingMusic != null && adapter.getSelectedPosition() == adapter.getPlayingPosition()) {
            reporter.reportClipTrim(jobId, playingMusic.musicId, adapter.getPlayingPosition(), pageIndex);
            // The crop report is sent only when no row was playing before this click.
            if (adapter.getPreviousPosition() == -1) {
                reportCrop(adapter.getPlayingPosition(), playingMusic.musicId);
            }
            callback.onMusicChanged(playingMusic);
        }

        // 0: not downloaded yet
        if (musicInfo.state == 0) {
            musicManager.download(musicInfo, position);
        }
        updateTrimButton(playingMusic);
        notifyTrimVisibility();
        postMusicEvent(playingMusic);
    }

    /**
     * Local tracks are always treated as ready (4); every other track takes its status from the
     * downloader.
     */
    public final void updateMusicState(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }
        if (musicInfo.isLocalMusic) {
            musicInfo.state = 4;
        } else {
            musicInfo.state = musicManager.getDownloadStatus(musicInfo);
        }
    }

    /**
     * An existing path is kept; only an empty or null path is looked up from the downloader.
     */
    public final void ensureMusicPath(MusicInfo musicInfo) {
        if (TextUtils.isEmpty(musicInfo.musicPath)) {
            musicInfo.musicPath = musicManager.getMusicPath(musicInfo);
        }
    }

    /**
     * A null musicInfo is posted to tell listeners that no music is chosen.
     */
    public final void postMusicEvent(MusicInfo musicInfo) {
        MusicEvent musicEvent = new MusicEvent(musicInfo, 2);
        EventBus.getDefault().post(musicEvent);
    }

    public final void reportCrop(int selectedPosition, String musicId) {
        reporter.reportCrop(jobId, musicId, selectedPosition, pageIndex);
    }

    /**
     * On the first call with a callback set, the host gets the given flag without animation and
     * the track's volume. Every call then sends the animated selection state and the volume, using
     * 0 when the track is null.
     */
    public void setSelectedMusic(MusicInfo musicInfo, boolean ignore) {
        if (firstSelect) {
            if (callback != null) {
                callback.onSelectStateChanged(ignore, false);
                if (musicInfo != null) {
                    callback.updateVolume(true, musicInfo.volume);
                }
                firstSelect = false;
            }
        }
        selectedMusic = musicInfo;
        if (callback != null) {
            callback.onSelectStateChanged(selectedMusic != null, true);
            float volume = selectedMusic == null ? 0 : selectedMusic.volume;
            callback.updateVolume(true, volume);
        }
        if (selectedMusic != null) {
            // Reported as position 1 because updateMusicList places a kept selection right after
            // the "all music" entry.
            reportCrop(1, selectedMusic.musicId);
        }
    }

    /**
     * Clears both playing and selected rows. The host is notified and a null event posted only
     * when a callback is set.
     */
    public void onMusicRemoved(MusicInfo musicInfo) {
        trimmerImage.setVisibility(View.INVISIBLE);
        adapter.setPlayingPosition(-1);
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onMusicUnselected(musicInfo);
            notifyTrimVisibility();
            postMusicEvent(null);
        }
    }

    /**
     * Uses the adapter's selected position, so the later progress and state events update that
     * row.
     */
    public void downloadMusic(MusicInfo musicInfo) {
        if (musicManager == null) {
            return;
        }
        musicManager.download(musicInfo, adapter.getSelectedPosition());
    }

    /**
     * The first load reports itself in onMusicListLoaded; this covers showing the panel again
     * later.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (dataLoaded) {
            reporter.reportPageLoad(jobId, pageIndex);
        }
    }

    public void refreshIfDataReady() {
        if (musicItems != null && musicItems.size() != 0) {
            updateMusicList();
        }
    }

    /**
     * Rebuilds displayList from musicItems. The playing position is carried over unless
     * selectedMusic changes it. The old list object, which the adapter may still hold, is emptied
     * before the new copy replaces it.
     */
    public final void updateMusicList() {
        int position = adapter.getPlayingPosition();
        displayList.clear();
        displayList = new ArrayList<>(musicItems);
        if (selectedMusic != null) {
            // A local selection that is no longer cached is dropped from the list and reported as
            // null.
            boolean removeMusic = selectedMusic.isLocalMusic && !musicManager.isCached(selectedMusic);
            if (removeMusic) {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                displayList.remove(selectedMusic);
                if (callback != null) {
                    callback.onMusicChanged(null);
                }
                postMusicEvent(null);
                position = -1;
                ToastHelper.showPlainToast(getContext(),
                        BBAppResource.string(StringResourceIds.media_sdk_music_doc_invalid));
            } else {
                // A playable selection moves to index 1. For example, musicItems [All, A, B, C]
                // with C selected becomes [All, C, A, B] and playing position 1. A selection not
                // in the list is simply inserted there.
                if (selectedMusic.isLocalMusic || musicManager.isCached(selectedMusic)) {
                    displayList.remove(selectedMusic);
                    displayList.add(1, selectedMusic);
                    if (callback != null) {
                        callback.updateVolume(true, selectedMusic.volume);
                    }
                    position = 1;
                } else {
                    // A remote selection that is not cached stays in the list, but it is
                    // unselected and reported as null.
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.onMusicChanged(null);
                    }
                    position = -1;
                    postMusicEvent(null);
                    ToastHelper.showPlainToast(getContext(),
                            BBAppResource.string(StringResourceIds.media_sdk_music_doc_invalid));
                }
            }
        }
        // Every row's state is refreshed so the adapter can show which tracks are already
        // downloaded.
        for (MusicInfo musicInfo : displayList) {
            updateMusicState(musicInfo);
        }
        if (-1 != position) {
            trimmerImage.setVisibility(View.VISIBLE);
        }
        adapter.setPlayingPosition(position);
        adapter.setDataList(displayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Repeats the initial fetch after hiding the failure view; results arrive through
     * MusicDataCallback as before.
     */
    private void showLoadingAndLoad() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.GONE);
        musicManager.fetchMusic(keyword, "");
    }

    private void showLoadingFailed() {
        musicList.setVisibility(View.GONE);
        loadingFailedView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The response list is changed in place: the "all music" entry (itemType 0) goes to index 0.
     * The spinner is hidden only after the list has been rebuilt.
     */
    private void onMusicListLoaded(SSZMusicResponse.MusicItem musicItem) {
        dataLoaded = true;
        reporter.reportPageLoad(jobId, pageIndex);
        MusicInfo allMusic = new MusicInfo();
        allMusic.itemType = 0;
        allMusic.title = BBAppResource.string(StringResourceIds.media_sdk_music_allmusic);
        musicItems = musicItem.list;
        musicItems.add(0, allMusic);
        updateMusicList();
        loadingView.setVisibility(GONE);
        musicList.setVisibility(VISIBLE);
    }

    /**
     * Each event updates and redraws its row. The rest runs only for the selected row while the
     * panel is visible.
     */
    private void onMusicStateChanged(final int state, int position) {
        adapter.getDataList().get(position).state = state;
        adapter.notifyItemChanged(position);
        if (adapter.getSelectedPosition() != position) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // 4: download finished
        if (4 == state) {
            MusicInfo info = adapter.getDataList().get(position);
            info.musicPath = musicManager.getMusicPath(info);
            // The event carries the selected row. The check above makes that the same row as
            // position.
            EventBus.getDefault().post(new MusicDownloadEvent(adapter.getDataList().get(adapter.getSelectedPosition())));
            reporter.reportClipTrim(jobId, info.musicId, adapter.getSelectedPosition(), pageIndex);
            callback.onMusicChanged(info);
            postMusicEvent(info);
            adapter.notifyItemChanged(position);
            int lastPlayingPosition = adapter.getPlayingPosition();
            adapter.setPlayingPosition(position);
            if (lastPlayingPosition != -1) {
                adapter.notifyItemChanged(lastPlayingPosition);
            } else {
                reportCrop(position, info.musicId);
            }
            adapter.notifyItemChanged(position);
            updateTrimButton(adapter.getDataList().get(position));
        }
        // 6: download failed
        if (6 == state) {
            ToastHelper.showPlainResToast(getContext(), StringResourceIds.media_sdk_toast_network_error);
            // Listeners get the failed row so they can react to the failure.
            EventBus.getDefault().post(new MusicDownloadEvent(adapter.getDataList().get(adapter.getSelectedPosition())));
        }
        // Runs for every state that reaches this point, not only 4 and 6.
        notifyTrimVisibility();
    }

    private void onPanelDismiss() {
        if (callback != null) {
            callback.onAllMusicClick();
        }
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    /**
     * Host hooks. The panel always passes true as updateVolume's flag, and passes null to
     * onMusicChanged when the current track can no longer be used.
     */
    public interface MusicLibPanelViewCallback {
        void updateVolume(boolean flag, float volume);

        int getTrimMinDuration();

        void onMusicUnselected(MusicInfo musicInfo);

        void onMusicChanged(MusicInfo musicInfo);

        void onTrimClick(MusicInfo musicInfo);

        void onSelectStateChanged(boolean flag, boolean animation);

        void onAllMusicClick();
    }


    /**
     * Before hiding, any playing row that is not cached is handled the same way checkCurrentMusic
     * handles it, but without skipping position 0.
     */
    public void hide(boolean needShowTrimmer) {

        if (adapter != null) {
            final int position = adapter.getPlayingPosition();
            if (-1 != position) {
                final MusicInfo info = adapter.getDataList().get(position);
                if (!musicManager.isCached(info)) {
                    if (!musicItems.contains(info)) {
                        adapter.getDataList().remove(info);
                    }
                    adapter.setSelectedPosition(-1);
                    adapter.setPlayingPosition(-1);
                    adapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.onMusicChanged(null);
                    }
                    postMusicEvent(null);
                    ToastHelper.showPlainToast(getContext(),
                            BBAppResource.string(StringResourceIds.media_sdk_music_doc_invalid));
                }
            }
        }
        // Keeps the previous value when nothing is selected, so the last real selection survives a
        // null one.
        lastSelectedMusic = selectedMusic == null ? lastSelectedMusic : selectedMusic;
        adapter.setSelectedPosition(-1);
        setVisibility(View.GONE);
    }

    /**
     * Attaches the trim settings to the playing row. With nothing playing, get(-1) throws, and the
     * error is logged and ignored.
     */
    public void setTrimResult(TrimAudioParams result) {
        try {
            adapter.getDataList().get(adapter.getPlayingPosition()).trimAudioParams = result;
        } catch (Exception e) {
            Log.e("MusicLibPanelView", "Trim error " + e.toString());
        }
    }


    /**
     * May be left unset; most calls check for null, but handleItemClick and onMusicStateChanged
     * call it directly.
     */
    public void setMusicLibPanelViewCallback(MusicLibPanelViewCallback musicLibPanelViewCallback) {
        callback = musicLibPanelViewCallback;
    }
}
