/*
 * Shows one tab of remote music as a paged list, downloads tracks on demand and plays previews
 * through the MusicPlayer obtained from PlayerManager. Pages come from MusicApi.requestMusicList
 * through loadMusicList into MusicAdapter, which is wrapped by LoadMoreMusicAdapter; that wrapper
 * calls back for the next page and reports scroll state. Row taps arrive through the
 * MusicItemListener methods, which update currentIndex, the MusicInfo flags and the downloader,
 * and MusicDownloader reports back through onDownloadStateChanged and onDownloadProgress. EventBus
 * keeps sibling tabs consistent: this fragment posts MusicChangeEvent with its own tabId and
 * mirrors other tabs' changes in syncMusicState. initView needs globalConfig, which comes only
 * from the arguments newInstance builds.
 */
package app.music.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.dialog3.RingProgressDialog;
import app.media.util.PlayerManager;
import app.sysalia.R;
import app.alvizo.BaseLazyFragment;
import app.music.api.MusicApi;
import app.media.util2.ToastHelper;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.bgm.trim.TrimAudioParams;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZMusicResponse;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.mediautils.utils.BroadcastReceiverUtil;
import com.dalveren.sz.sysalia.util.NetworkUtils;
import com.dalveren.sz.sysalia.widget.LoadingFailedView;
import com.dalveren.sz.sysalia.widget.SSZNetWorkErrView;
import com.dalveren.sz.sysalia.widget.loading.SSZMediaLoadingView;
import com.dalveren.videorecorder.utils.TimeUnit;

import java.util.ArrayList;

import app.itemclick.ItemClickHolder;
import app.itemclick.OnItemClickListener;
import app.itemclick.RecyclerItemClickHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.music.audio.MusicDownloader;
import app.music.audio.MusicPlayer;

import app.network.MusicListCallback;

import app.music.event.AudioPlayCompletedEvent;
import app.music.event.MusicChangeEvent;
import app.music.event.MusicDownloadEvent;
import app.music.event.MusicPreviewEvent;
import app.music.event.MusicSelectEvent;
import app.music.event.PageSelectedEvent;
import app.music.event.RetryDownloadEvent;

import app.music.adapter.LoadMoreMusicAdapter;

public class RemoteMusicFragment extends BaseLazyFragment implements MusicDownloader.MusicDownloadListener, MusicAdapter.MusicItemListener {

    /**
     * Position in the adapter's list of the row being played or downloaded; -1 means none. Every
     * read through getCurrentMusic is guarded by isCurrentIndexValid.
     */
    public int currentIndex = -1;
    public LoadMoreMusicAdapter loadMoreAdapter;
    public SSZMediaGlobalConfig globalConfig;
    public RecyclerView recyclerView;
    public MusicAdapter musicAdapter;
    public MusicPlayer musicPlayer;

    public LoadingFailedView loadingFailedView;
    /**
     * Decides what a finished download does: true, set by onUseClick, posts a preview event;
     * false, set by onPlayClick and onMusicSelected, starts playback in this list.
     */
    public boolean playAfterDownload;
    /**
     * Set while a page request is outstanding so that scroll-triggered and retry loads cannot
     * overlap; both result callbacks clear it.
     */
    public boolean loadingInProgress = false;
    /**
     * Makes onResume start the first page request only once per fragment instance.
     */
    public boolean requestStarted = false;
    public int indexNumber = 1;
    public int pagePosition;
    public BroadcastReceiver networkReceiver;
    public SSZMediaLoadingView loadingView;
    public SSZNetWorkErrView networkErrView;
    public RingProgressDialog playProgress;
    /**
     * Limits the offline toast from the network receiver to one per fragment instance; nothing
     * resets it.
     */
    public boolean networkToastShown;
    public String tabId;
    public LinearLayoutManager layoutManager;
    public MusicDownloader musicDownloader;
    /**
     * Counts pages. A value of 1 means the next response replaces the list and uses the
     * full-screen loading and error views. It grows only after a successful response with data.
     */
    public int pageIndex = 1;
    /**
     * Paging token sent with each request. It is taken from each response's page.pageContext and
     * cleared when a response carries no data.
     */
    public String pageContext = "";
    /**
     * Copy of the track that was selected when the tab was created. updateLastSelectMusic keeps it
     * current, and applyLastSelectMusic applies it to each loaded page.
     */
    public MusicInfo lastSelectMusic;

    /**
     * Packs the arguments that onCreateView reads back under the same keys; currentMusic is stored
     * as lastSelectMusic.
     */
    public static Fragment newInstance(String tabId, SSZMediaGlobalConfig globalConfig, MusicInfo currentMusic, int indexNumber, int pagePosition) {
        Fragment fragment = new RemoteMusicFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        args.putInt("indexNumber", indexNumber);
        args.putParcelable("globalConfig", globalConfig);
        args.putParcelable("lastSelectMusic", currentMusic);
        args.putInt("pagePosition", pagePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before initView because initView uses globalConfig and indexNumber.
        // Missing ints fall back to 1 and 0.
        if (getArguments() != null) {
            tabId = getArguments().getString("tabId");
            globalConfig = getArguments().getParcelable("globalConfig");
            lastSelectMusic = getArguments().getParcelable("lastSelectMusic");
            indexNumber = getArguments().getInt("indexNumber", 1);
            pagePosition = getArguments().getInt("pagePosition", 0);
        }
        View view = inflater.inflate(R.layout.media_sdk_remote_music, container, false);
        initView(view);
        // EventBus throws if the same subscriber registers twice, which could happen if the view
        // is created again before onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectedEvent(PageSelectedEvent event) {
        // Every tab receives each PageSelectedEvent; only the fragment whose pagePosition matches
        // redraws its visible rows.
        if (event.position == pagePosition) {
            refreshVisibleItems();
        }
    }

    public final void initView(View view) {
        loadingView = view.findViewById(R.id.middle_loading);
        loadingView.setEnabledLoadingTip(false);
        loadingFailedView = view.findViewById(R.id.loading_failed_view);
        networkErrView = view.findViewById(R.id.network_err_view);
        recyclerView = view.findViewById(R.id.rv_music);
        // The same downloader goes to the adapter, so the rows and these handlers ask one object
        // whether a track is downloaded.
        musicDownloader = new MusicDownloader(getActivity());
        musicDownloader.setDownloadListener(this);
        musicAdapter = new MusicAdapter(component, musicDownloader, indexNumber);
        musicAdapter.setMusicItemListener(this);
        musicAdapter.setMaxDurationMillis(globalConfig.getCameraConfig().getMinDuration());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loadMoreAdapter = new LoadMoreMusicAdapter(musicAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        // With change animations off, the frequent notifyItemChanged calls below rebind rows in
        // place instead of cross-fading them.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
        }
        RecyclerItemClickHelper.attach(recyclerView, 0).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ItemClickHolder itemClickHolder, int groupPosition, int childPosition) {
            }
        });
        // The player may be null; each use in this class checks for that first.
        musicPlayer = PlayerManager.getInstance().getPlayer("SSZMusicChooseActivity");
        loadMoreAdapter.setLoadMoreListener(new LoadMoreMusicAdapter.LoadMoreListener() {
            @Override
            public void onScrollStateChanged(int scrollState) {
                if (getActivity() != null) {
                    // Image loading is resumed only while the list is idle
                    if (scrollState == 0) {
                        SSZMediaPicasso.with(getActivity()).resumeTag("media_sdk_photo_tag");
                    } else {
                        SSZMediaPicasso.with(getActivity()).pauseTag("media_sdk_photo_tag");
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // While a request is running, loadMusicList ignores further calls, so repeated
                // scroll callbacks request at most one page at a time.
                loadMusicList();
            }
        });
        loadingFailedView.setLoadingFailedCallback(new LoadingFailedView.RetryCallback() {
            @Override
            public void onRetry() {
                // Resetting pageIndex to 1 makes loadMusicList show the loading view again and
                // replace the list instead of appending to it.
                pageIndex = 1;
                loadMusicList();
                component.reportFilterPick(globalConfig.getJobId(), "loading_failed", indexNumber);
            }
        });
        networkErrView.setRetryCallback(new SSZNetWorkErrView.RetryCallback() {
            @Override
            public void onRetry() {
                component.reportFilterPick(globalConfig.getJobId(), "network_error", indexNumber);
                // Same reset as the loading-failed retry; only the reported reason differs.
                pageIndex = 1;
                loadMusicList();
            }
        });
        // Only onUseClick shows this dialog. onDownloadProgress fills it, and onMusicDownloaded or
        // a state-6 callback dismisses it.
        playProgress = new RingProgressDialog(getActivity());
    }

    /**
     * Called when the first page's request finishes, whether it succeeded or failed; onError then
     * shows one of the two error views.
     */
    public final void hideLoadingViews() {
        loadingFailedView.setVisibility(View.GONE);
        networkErrView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void refreshVisibleItems() {
        if (musicAdapter != null && recyclerView != null) {
            musicAdapter.refreshVisibleItems(recyclerView);
        }
    }

    /**
     * The receiver is built only after a page has filled the list (see loadMusicList), and
     * registerNetworkReceiver does nothing until it exists.
     */
    public final void createNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isNetworkAvailable()) {
                    // Reload covers of visible items that failed to load
                    int firstPosition = layoutManager.Z1();
                    int lastPosition = layoutManager.c2();
                    // Capping lastPosition at the list size keeps get(i) in range, and the upper
                    // bound is exclusive. For example, firstPosition 3 and lastPosition 7 with 20
                    // items rebinds rows 3 to 6. The i >= 0 test ends the loop at once when
                    // firstPosition is negative.
                    lastPosition = Math.min(lastPosition, musicAdapter.getMusicList().size());
                    for (int i = firstPosition; i >= 0 && i < lastPosition; i++) {
                        if (!musicAdapter.getMusicList().get(i).loadCoverSuccessful) {
                            musicAdapter.notifyItemChanged(i);
                        }
                    }
                } else {
                    // Only the first loss of connectivity seen by this fragment shows a toast.
                    if (!networkToastShown) {
                        networkToastShown = true;
                        ToastHelper.show(getActivity(), R.string.media_sdk_toast_network_error);
                    }
                }
            }
        };
    }

    @Override
    public void onPlayClick(boolean needDownload, MusicInfo info, int position) {
        // Tapping the current row toggles it. A playing track is paused; a downloaded track that
        // has already played resumes; a played track with no file shows a toast and stops here.
        // Being offline without a file also stops here. Otherwise isPlaying flips, the row is
        // redrawn and a MusicChangeEvent for it ends the call.
        if (isCurrentIndexValid()) {
            MusicInfo musicInfo = getCurrentMusic();
            if (currentIndex == position) {
                if (musicInfo.isPlaying) {
                    if (musicPlayer != null) {
                        musicPlayer.pause();
                    }
                } else if (musicInfo.hasPlay) {
                    if (musicPlayer != null && musicDownloader.isDownloaded(info)) {
                        musicPlayer.resume();
                    } else if (!musicDownloader.isDownloaded(info)) {
                        ToastHelper.show(getActivity(), R.string.media_sdk_music_doc_invalid);
                        return;
                    }
                }
                if (!NetworkUtils.isNetworkAvailable() && !musicDownloader.isDownloaded(info)) {
                    ToastHelper.show(getActivity(), R.string.media_sdk_toast_network_error);
                    return;
                }
                musicInfo.isPlaying = !musicInfo.isPlaying;
            } else {
                // Tapping a different row first silences the current one, then falls through so
                // that the tapped row becomes current.
                musicInfo.isPlaying = false;
                musicInfo.loading = false;
                if (musicPlayer != null) {
                    musicPlayer.pause();
                }
            }
            loadMoreAdapter.notifyItemChanged(currentIndex);
            if (currentIndex == position) {
                MusicChangeEvent event = new MusicChangeEvent(musicInfo, tabId, false);
                EventBus.getDefault().post(event);
                return;
            }
        }
        // From here the tapped row is current, even if its download cannot start because the
        // device is offline.
        currentIndex = position;
        // When needDownload is false, playback only stops. When true, a local file plays at once;
        // otherwise a download starts, and because playAfterDownload is false, onMusicDownloaded
        // plays the track when the download completes.
        if (needDownload) {
            if (musicDownloader.isDownloaded(info)) {
                info.state = 4;
                info.isPlaying = true;
                info.musicPath = musicDownloader.getMusicPath(info);
                // isCurrentIndexValid checks the tapped position against the list. The trim
                // parameters are then read from the list entry at that position.
                if (musicPlayer != null && isCurrentIndexValid()) {
                    musicPlayer.play(info.musicPath);
                    info.hasPlay = true;
                    MusicInfo savedMusicInfo = getCurrentMusic();
                    TrimAudioParams params = savedMusicInfo.trimAudioParams;
                    if (params != null) {
                        // Playback starts at the selection's start, cast to int for seekTo; a
                        // selection starting at 12000 seeks to 12000.
                        musicPlayer.seekTo((int) params.getSelectionStart());
                    }
                }
            } else {
                if (NetworkUtils.isNetworkAvailable()) {
                    playAfterDownload = false;
                    info.state = 1;
                    info.isPlaying = false;
                    // loading is set to true here, whereas onMusicSelected and onUseClick leave it
                    // false when starting a download.
                    info.loading = true;
                    musicDownloader.download(info, position);
                } else {
                    ToastHelper.show(getActivity(), R.string.media_sdk_toast_network_error);
                }
            }
        } else {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
            info.isPlaying = false;
        }
        // The row is redrawn and other tabs are told. The event carries this tabId, so
        // onChangeMusicEvent in this fragment ignores it.
        loadMoreAdapter.notifyItemChanged(position);
        MusicChangeEvent event = new MusicChangeEvent(info, tabId, false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onMusicSelected(MusicInfo info, int position) {
        // Selecting another row pauses the current one only if it is playing; the old row is
        // redrawn either way.
        if (isCurrentIndexValid()) {
            MusicInfo musicInfo = getCurrentMusic();
            if ((currentIndex != position) && musicInfo.isPlaying) {
                if (musicPlayer != null) {
                    musicPlayer.pause();
                }
                musicInfo.isPlaying = false;
            }
            loadMoreAdapter.notifyItemChanged(currentIndex);
        }
        currentIndex = position;
        // A local file only has its path recorded and does not play yet. Otherwise the download
        // starts with playAfterDownload false, so a successful download ends up playing in
        // onMusicDownloaded. When offline, state 6 is set directly, one of the two values that
        // onDownloadStateChanged treats as finished.
        if (musicDownloader.isDownloaded(info)) {
            info.state = 4;
            info.musicPath = musicDownloader.getMusicPath(info);
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                playAfterDownload = false;
                info.state = 1;
                info.isPlaying = false;
                info.loading = false;
                musicDownloader.download(info, position);
            } else {
                info.state = 6;
                ToastHelper.show(getActivity(), R.string.media_sdk_toast_network_error);
            }
        }
        // MusicSelectEvent is posted on every path, including offline when nothing was downloaded.
        MusicSelectEvent event = new MusicSelectEvent(info);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUseClick(MusicInfo musicInfo, int position) {
        // Clears the current row's playing and loading flags and redraws it before the new row is
        // handled.
        if (isCurrentIndexValid()) {
            MusicInfo curInfo = getCurrentMusic();
            curInfo.isPlaying = false;
            curInfo.loading = false;
            loadMoreAdapter.notifyItemChanged(currentIndex);
        }
        // duration is multiplied by 1000 before it is compared with the configured minimum. With
        // duration 10 and a minimum of 15000, 10000 < 15000, so the toast shows, currentIndex
        // becomes -1 and nothing downloads.
        if (musicInfo.duration * 1000 < globalConfig.getCameraConfig().getMinDuration()) {
            ToastHelper.showText(getActivity(), BBAppResource.string(R.string.media_sdk_toast_music_shorttime, TimeUnit.MILLISECONDS.toSeconds(globalConfig.getCameraConfig().getMinDuration())));
            currentIndex = -1;
            return;
        }
        currentIndex = position;
        // A downloaded track goes straight to preview. Otherwise the progress dialog opens, and
        // playAfterDownload true makes onMusicDownloaded preview the track once the download
        // finishes.
        if (musicDownloader.isDownloaded(musicInfo)) {
            musicInfo.state = 4;
            musicInfo.musicPath = musicDownloader.getMusicPath(musicInfo);
            previewMusic(musicInfo);
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                playAfterDownload = true;
                musicInfo.state = 1;
                musicInfo.loading = false;
                musicInfo.isPlaying = false;
                musicDownloader.download(musicInfo, position);
                playProgress.show();
            } else {
                ToastHelper.show(getActivity(), R.string.media_sdk_toast_network_error);
            }
        }
        loadMoreAdapter.notifyItemChanged(position);
    }

    private void onMusicDownloaded(final MusicInfo musicInfo, int position) {
        // Reached only through recyclerView.post in onDownloadStateChanged, so it runs on the UI
        // thread. With playAfterDownload false, the track plays from its trim start.
        // syncMusicState with forceNotify false then finds the track in this list, makes it
        // current again and returns.
        playProgress.dismiss();
        if (playAfterDownload) {
            previewMusic(musicInfo);
        } else {
            musicInfo.isPlaying = true;
            if (musicPlayer != null) {
                musicPlayer.play(musicInfo.musicPath);
                TrimAudioParams params = musicInfo.trimAudioParams;
                if (params != null) {
                    musicPlayer.seekTo((int) params.getSelectionStart());
                }
            }
            loadMoreAdapter.notifyItemChanged(position);
            syncMusicState(musicInfo, false);
        }
    }

    public void previewMusic(MusicInfo musicInfo) {
        // Hands the track to MusicPreviewEvent subscribers; nothing in this method plays it.
        MusicPreviewEvent event = new MusicPreviewEvent(musicInfo);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered again on each resume because onPause unregisters it; the
        // first resume also starts the first page load.
        registerNetworkReceiver();
        if (!requestStarted) {
            requestStarted = true;
            loadMusicList();
        }
    }

    public final void loadMusicList() {
        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;
        // Only the first page uses the full-screen loading view; later pages report failures
        // through loadMoreAdapter instead.
        if (pageIndex == 1) {
            showLoading();
        }
        MusicApi.requestMusicList(tabId, pageContext, new MusicListCallback() {
            @Override
            public void onSuccess(Object data, String extra) {
                // pageIndex still names the requested page here, because it only grows further
                // down, after the list is updated.
                if (pageIndex == 1) {
                    hideLoadingViews();
                }
                SSZMusicResponse musicItemsList = (SSZMusicResponse) data;
                if (musicItemsList != null && musicItemsList.data != null) {
                    // The previous selection is restored on the new items before the adapter
                    // receives them.
                    applyLastSelectMusic(musicItemsList.data.list);
                    if (pageIndex == 1) {
                        musicAdapter.setMusicList(musicItemsList.data.list);
                    } else {
                        musicAdapter.appendMusicList(musicItemsList.data.list);
                    }
                    // A missing page block or list ends paging; otherwise the server's token and
                    // hasMore flag drive the next onLoadMore. After a first success with hasMore
                    // true, pageIndex is 2 and pageContext holds the returned token, so the next
                    // request appends.
                    pageIndex++;
                    if (musicItemsList.data.page == null || musicItemsList.data.list == null) {
                        loadMoreAdapter.setHasMore(false);
                    } else {
                        pageContext = musicItemsList.data.page.pageContext;
                        loadMoreAdapter.setHasMore(musicItemsList.data.page.hasMore);
                    }
                    refreshVisibleItems();
                } else {
                    // A response without data clears the token and leaves both pageIndex and the
                    // list unchanged.
                    pageContext = "";
                }
                // The receiver is created and registered once, after the list first has items.
                if (networkReceiver == null && !musicAdapter.getMusicList().isEmpty()) {
                    createNetworkReceiver();
                    registerNetworkReceiver();
                }
                loadingInProgress = false;
            }

            @Override
            public void onError(int code, String msg) {
                // A first-page failure swaps the loading view for one of two retry views, chosen
                // by the current connectivity. A later-page failure marks the load-more row as
                // failed and shows a toast. pageIndex is unchanged, so the next attempt loads the
                // same page again.
                if (pageIndex == 1) {
                    hideLoadingViews();
                    if (NetworkUtils.isNetworkAvailable()) {
                        component.reportHashtagUsed(globalConfig.getJobId(), "loading_failed", indexNumber);
                        loadingFailedView.setVisibility(View.VISIBLE);
                    } else {
                        networkErrView.setVisibility(View.VISIBLE);
                        component.reportHashtagUsed(globalConfig.getJobId(), "network_error", indexNumber);
                    }
                } else {
                    loadMoreAdapter.showLoadFailed();
                    ToastHelper.show(getActivity(), R.string.media_sdk_music_loading_failed);
                }
                loadingInProgress = false;
            }
        });
    }

    // Restores the state of the previously selected music in a loaded page
    public final void applyLastSelectMusic(ArrayList<MusicInfo> list) {
        // Only the first item with a matching, non-empty musicId is changed, and it is changed in
        // place.
        if (lastSelectMusic != null && list != null && !list.isEmpty()) {
            for (MusicInfo musicInfo : list) {
                if (!TextUtils.isEmpty(lastSelectMusic.musicId) && lastSelectMusic.musicId.equals(musicInfo.musicId)) {
                    musicInfo.loading = lastSelectMusic.loading;
                    musicInfo.trimAudioParams = lastSelectMusic.trimAudioParams;
                    musicInfo.isPlaying = lastSelectMusic.isPlaying;
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetryDownloadEvent(RetryDownloadEvent event) {
        // Finds the row by musicId and makes it current, so its download callbacks get the
        // current-row handling. The event's own MusicInfo is passed to the downloader together
        // with that row's position. When no row matches, nothing downloads.
        int currentPosition = -1;
        for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
            MusicInfo info = musicAdapter.getMusicList().get(i);
            if (!TextUtils.isEmpty(info.musicId) && info.musicId.equals(event.musicInfo.musicId)) {
                currentPosition = i;
                currentIndex = i;
                break;
            }
        }
        if (currentPosition != -1) {
            musicDownloader.download(event.musicInfo, currentPosition);
        }
    }

    public final void showLoading() {
        loadingFailedView.setVisibility(View.GONE);
        networkErrView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void registerNetworkReceiver() {
        // Returns without registering until there is an activity, a non-empty list and a receiver;
        // loadMusicList calls this again once all three hold.
        if (getActivity() == null || musicAdapter.getMusicList().isEmpty() || networkReceiver == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiverUtil.registerReceiver(getActivity(), networkReceiver, filter);
    }

    public final boolean isCurrentIndexValid() {
        // With 20 items, positions 0 to 19 are valid; the -1 sentinel is not.
        return 0 <= currentIndex && currentIndex < musicAdapter.getMusicList().size();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending cover loads under the shared tag and unregisters the receiver that
        // onResume or loadMusicList registered.
        if (getActivity() != null) {
            SSZMediaPicasso.with(getActivity()).cancelTag("media_sdk_photo_tag");
            if (networkReceiver != null) {
                getActivity().unregisterReceiver(networkReceiver);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the downloader created in initView and the EventBus registration made in
        // onCreateView.
        musicDownloader.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDownloadStateChanged(final int state, final int position) {
        // The row at position always takes the new state, and states 6 and 4 also clear its
        // loading flag. The size test skips callbacks for positions beyond the current list.
        if (position < musicAdapter.getMusicList().size()) {
            musicAdapter.getMusicList().get(position).state = state;
            if (state == 6 || state == 4) {
                musicAdapter.getMusicList().get(position).loading = false;
            }
            loadMoreAdapter.notifyItemChanged(position);
        }
        // Further handling applies only when the callback belongs to the current row, and the path
        // is refreshed from the downloader each time. State 4 defers onMusicDownloaded to the UI
        // thread and posts a download event. State 6 clears currentIndex, posts the event and
        // closes the progress dialog.
        if (position == currentIndex && isCurrentIndexValid()) {
            final MusicInfo musicInfo = getCurrentMusic();
            if (!playAfterDownload)
                musicInfo.state = state;
            musicInfo.musicPath = musicDownloader.getMusicPath(musicInfo);
            if (state == 4) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        onMusicDownloaded(musicInfo, position);
                    }
                });
                MusicDownloadEvent event = new MusicDownloadEvent(musicInfo);
                EventBus.getDefault().post(event);
            } else if (state == 6) {
                currentIndex = -1;
                MusicDownloadEvent event = new MusicDownloadEvent(musicInfo);
                EventBus.getDefault().post(event);
                if (playProgress.isShowing())
                    playProgress.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayCompletedEvent(AudioPlayCompletedEvent event) {
        // Resetting hasPlay and currentIndex makes the next tap on this row take the play branch
        // of onPlayClick, starting over instead of resuming.
        if (isCurrentIndexValid()) {
            MusicInfo musicInfo = getCurrentMusic();
            musicInfo.isPlaying = false;
            musicInfo.hasPlay = false;
            loadMoreAdapter.notifyItemChanged(currentIndex);
            currentIndex = -1;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMusicLoaded(SSZMusicResponse.MusicItem data) {

    }

    @Override
    public void onFailed(int state, String msg) {

    }

    @Override
    public void onDownloadProgress(long loadedBytes, long totalSize, int position) {
        // Progress reaches the dialog only for the current row and only while the dialog is
        // showing; 512 of 2048 bytes gives 25.
        if (position == currentIndex && playProgress.isShowing())
            playProgress.setProgress((int) ((loadedBytes * 100f) / totalSize));
    }

    public final MusicInfo getCurrentMusic() {
        // Callers must check isCurrentIndexValid first, because get throws
        // IndexOutOfBoundsException for -1 or for an index past the end.
        return musicAdapter.getMusicList().get(currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMusicEvent(MusicChangeEvent event) {
        // Events that this fragment posted carry its own tabId and are skipped, so only changes
        // from other tabs are mirrored.
        if (tabId.equals(event.tabId)) {
            return;
        }
        final MusicInfo musicInfo = event.musicInfo;
        updateLastSelectMusic(musicInfo);
        syncMusicState(musicInfo, event.forceNotify);
    }

    public final void updateLastSelectMusic(MusicInfo musicInfo) {
        // Keeping lastSelectMusic in step means that pages loaded later receive the new flags
        // through applyLastSelectMusic.
        if (lastSelectMusic != null && musicInfo != null && !TextUtils.isEmpty(lastSelectMusic.musicId) && lastSelectMusic.musicId.equals(musicInfo.musicId)) {
            lastSelectMusic.loading = musicInfo.loading;
            lastSelectMusic.trimAudioParams = musicInfo.trimAudioParams;
            lastSelectMusic.isPlaying = musicInfo.isPlaying;
        }
    }

    // Mirrors a music change from another tab onto this list
    public final void syncMusicState(MusicInfo musicInfo, boolean forceNotify) {
        // If a different track is now the active one, this list's current row stops showing as
        // playing; only its flags change here.
        if (isCurrentIndexValid()) {
            MusicInfo curMusic = getCurrentMusic();
            if (!TextUtils.isEmpty(curMusic.musicId) && !curMusic.musicId.equals(musicInfo.musicId)) {
                if (curMusic.isPlaying) {
                    curMusic.isPlaying = false;
                    curMusic.hasPlay = false;
                    loadMoreAdapter.notifyItemChanged(currentIndex);
                }
            }
        }
        if (musicInfo != null) {
            boolean isTabUpdate = false;
            // The matching row copies the flags. It becomes current only if the downloader reports
            // its file as downloaded; otherwise currentIndex becomes -1.
            for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
                MusicInfo oldMusic = musicAdapter.getMusicList().get(i);
                if (!TextUtils.isEmpty(oldMusic.musicId) && oldMusic.musicId.equals(musicInfo.musicId)) {
                    oldMusic.isPlaying = musicInfo.isPlaying;
                    oldMusic.trimAudioParams = musicInfo.trimAudioParams;
                    if (musicDownloader.isDownloaded(oldMusic)) {
                        oldMusic.hasPlay = true;
                        currentIndex = i;
                    } else {
                        oldMusic.hasPlay = false;
                        currentIndex = -1;
                    }
                    loadMoreAdapter.notifyItemChanged(i);

                    isTabUpdate = true;

                    break;
                }
            }
            // With a match and forceNotify false, the method ends here. With forceNotify true, or
            // with no match, currentIndex ends at -1, so a track from another tab that is not in
            // this list leaves no current row here.
            if (isTabUpdate && !forceNotify) {
                return;
            }
            currentIndex = -1;
        }
    }
}
