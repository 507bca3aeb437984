/*
 * Shows one tab of magic effects as a five-column grid. When the shared in-memory cache already
 * holds this tab's list, the grid is filled from it; otherwise the MagicEffectManager passed to
 * setCallback is asked to load the list. Load results, download state changes and ready file paths
 * come back through a callback registered under the tab id, which updates the adapter and switches
 * between the loading, failed and list views. Taps reported by the adapter schedule downloads or
 * clear the selection, and both are passed on to the select listener. Scroll position is kept in
 * the cache's browsing history across pause and resume, visible items are reported as impressions,
 * and a network receiver registered only while resumed rebinds items once a connection returns
 * after a cover failed to load.
 */
package com.dalveren.sz.sysalia.magic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.mediautils.utils.BroadcastReceiverUtil;
import com.dalveren.sz.sysalia.util.NetworkUtils;

import java.util.HashSet;
import java.util.List;

import app.alvizo.BaseLazyFragment;
import itemclick.ItemClickHolder;
import itemclick.OnItemClickListener;
import itemclick.RecyclerItemClickHelper;
import app.media.util.MediaConfigUtils;
import app.media.util2.MediaUtils;
import app.media.util2.ToastHelper;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

public class MagicEffectListFragment extends BaseLazyFragment implements
        MagicEffectAdapter.MagicEffectListener {

    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public MagicEffectAdapter adapter;

    /**
     * Adapter index and pixel top of the first attached child, updated by saveScrollPosition on
     * each scroll state change and written to the browsing history in onPause.
     */
    public int firstVisiblePosition = 0;
    public int firstItemOffset = 0;
    /**
     * Index of this tab, read from the arguments and passed to the tracker with impression and
     * time range reports.
     */
    public int position;
    public int magicType = 0;
    public String tabName;
    public String tabId;
    /**
     * Set by onCoverLoadFailed; refreshIfNetworkAvailable clears it and rebinds all items once
     * while the network is up.
     */
    public boolean needsRefresh = false;
    public String jobId = "";
    public EditorReporter tracker;
    /**
     * Stays -1 until onCreate reads the arguments; getMediaTypeName and getCaptureModeName map it
     * to names, and any value other than 1 or 2 gives an empty string.
     */
    public int cameraType = -1;
    public int segmentNumber;
    public int resourceIndex = 0;
    public View loadingView;
    public View loadingFailedView;
    public TextView loadingFailedText;
    public RobotoTextView retryButton;
    /**
     * Adapter positions seen in the last impression pass; only positions outside it are reported,
     * and onPause empties it so the visible items are reported again after resume.
     */
    public HashSet<Integer> impressedPositions = new HashSet<>();

    public MagicEffectSelectView.MagicEffectItemListener selectListener;

    public SSZMediaMagicEffectEntity defaultEntity;

    public MagicEffectManager callback;

    /**
     * The argument keys written here are read back in onCreate, and the tab type, id and name are
     * also read in setCallback.
     */
    public static MagicEffectListFragment newInstance(int type, String tabName, String tabId, String jobId, int cameraType, int segmentNumber, int position, int resourceIndex) {
        MagicEffectListFragment fragment = new MagicEffectListFragment();
        Bundle args = new Bundle();
        args.putInt("magic_type", type);
        args.putString("magic_tab_name", tabName);
        args.putString("magic_tab_id", tabId);
        args.putString("jobid", jobId);
        args.putInt("camera_type", cameraType);
        args.putInt("segment_number", segmentNumber);
        args.putInt("position", position);
        args.putInt("resource_index_number", resourceIndex);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The cast to LinearLayoutManager holds because the GridLayoutManager installed in
     * setupRecyclerView is a subclass of it. With no attached child, the previous values are kept.
     */
    public final void saveScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            firstItemOffset = topView.getTop();
            firstVisiblePosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Needs callback to be set already, because callback.getCameraType() is read below, so
     * setCallback must run before the view is created. The adapter is built only once and kept
     * when the view is recreated, while its settings and listener are applied again on each call.
     */
    public final void setupRecyclerView() {
        gridLayoutManager = new GridLayoutManager(getContext(),
                5,
                RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads under the shared tag are paused while the list moves and resumed
                // when it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SSZMediaPicasso.with(getContext()).resumeTag("media_sdk_photo_tag");
                } else {
                    SSZMediaPicasso.with(getContext()).pauseTag("media_sdk_photo_tag");
                }
                if (recyclerView.getLayoutManager() != null) {
                    saveScrollPosition();
                }

            }
        });
        // Taps on items of view type 3 retry the pending cover rebind; other view types are
        // ignored here.
        RecyclerItemClickHelper.attach(recyclerView, 0).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ItemClickHolder holder, int adapterPositionZeroBase, int viewType) {
                switch (viewType) {
                    case 3:
                        refreshIfNetworkAvailable();
                        break;
                }

            }
        });

        // The click source is set only when the adapter is first built, unlike the settings below.
        if (adapter == null) {
            adapter = new MagicEffectAdapter(getContext());
            adapter.setClickSource(resourceIndex);
        }

        adapter.setSourcePage(jobId);
        adapter.setMediaType(magicType);
        adapter.setCaptureMode(cameraType);
        adapter.setEntrance(segmentNumber);
        adapter.setListener(this);

        // Each idle state retries a pending rebind and reports impressions, and every scroll step
        // also reports impressions; the set kept by reportImpressions stops an item from being
        // reported twice while it stays in view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshIfNetworkAvailable();
                    reportImpressions();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                reportImpressions();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The cache is checked with the manager's camera type rather than this fragment's
        // cameraType field, and getEffectList takes the tab id before the camera type, unlike
        // hasEffectList. On a hit the list is shown at once; on a miss a load is requested and the
        // loading view stays until onEffectsLoaded or onLoadError arrives.
        MagicEffectMemoryCache cache = MagicEffectMemoryCache.getInstance();
        if (cache.hasEffectList(magicType, callback.getCameraType(), tabId)) {
            List<SSZMediaMagicEffectEntity> effectModelList = cache.getEffectList(magicType, tabId, callback.getCameraType());
            // Cached entities get this fragment's tab name, and the manager updates their states
            // by tab id before they reach the adapter.
            for (SSZMediaMagicEffectEntity en : effectModelList) {
                en.setTabName(tabName);
            }
            callback.updateEffectStates(effectModelList, tabId);
            adapter.submitList(effectModelList);
            selectDefaultMagic();
            showRecyclerView();
        } else {
            callback.loadMagicList(tabId);
            showLoading();
        }

        // The adapter is attached only after its list has been submitted or a load has been
        // started.
        recyclerView.setAdapter(adapter);

    }

    /**
     * The history's position field receives the pixel offset and its offset field the adapter
     * index; restoreBrowsingHistory reads them back in the same crossed order, so the pair
     * round-trips. One history is kept per type and camera key, so the tab paused last overwrites
     * the others.
     */
    public final void saveBrowsingHistory() {
        MagicEffectMemoryCache.BrowsingHistory history = new MagicEffectMemoryCache.BrowsingHistory();

        history.setTabName(tabName);
        history.setPosition(firstItemOffset);
        history.setOffset(firstVisiblePosition);
        StringBuilder append = new StringBuilder().append("Magic browsing history save: mMagicTabName: ")
                .append(tabName)
                .append(" lastPosition: ")
                .append(firstVisiblePosition)
                .append(" lastOffset:  ")
                .append(firstItemOffset);

        MagicEffectMemoryCache.getInstance().saveBrowsingHistory(magicType, cameraType, history);

    }

    /**
     * Rebinds every item only when a cover failed earlier and the network is up. Clearing the flag
     * first means later triggers from scrolling, taps or the network receiver do nothing until
     * another cover fails.
     */
    public final void refreshIfNetworkAvailable() {
        if (NetworkUtils.isNetworkAvailable() && needsRefresh) {
            needsRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports only while the fragment is resumed and the load failed view is showing; magicType 1
     * sends a time range report, 0 sends an editor open report, and other types send nothing.
     */
    public void reportExposure() {
        if (isResumed() && loadingFailedView.getVisibility() == View.VISIBLE) {
            if (magicType == 1) {
                tracker.reportTimeRange(jobId, tabName, position);
            } else if (magicType == 0) {
                tracker.reportEditorOpen(jobId,
                        getMediaTypeName(cameraType),
                        getCaptureModeName(cameraType),
                        segmentNumber,
                        tabName);
            }
        }
    }

    /**
     * Runs on a later frame through post, so the pass sees the layout after the latest scroll. The
     * window starts at the first attached child's position and spans the child count: if the last
     * pass held {0..9} and the new window starts at 5 with 10 children, positions 10 to 14 are
     * reported and the set becomes {5..14}. An item that leaves the window and later returns is
     * reported again.
     */
    public void reportImpressions() {

        // Captured now and used when the posted runnable runs.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        try {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the pass while the list is hidden, as it is while loading or after a
                    // failed load.
                    if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown())
                        return;
                    Rect rect = new Rect();
                    if (recyclerView.getGlobalVisibleRect(rect)) {
                        // 找到RecyclerView中第一个可见item的位置
                        View firstChild = layoutManager.getChildAt(0);
                        if (firstChild == null)
                            return;
                        int firstVisiblePosition = layoutManager.getPosition(firstChild);
                        HashSet<Integer> temp = new HashSet<>();

                        // Every position in the new window goes into temp, which replaces
                        // impressedPositions, so positions that scrolled out are forgotten.
                        for (int i = firstVisiblePosition; i < firstVisiblePosition + layoutManager.getChildCount(); i++) {
                            temp.add(i);
                            if (!impressedPositions.contains(i)) {
                                adapter.trackMagicClick(i, magicType, getMediaTypeName(cameraType), segmentNumber, position);
                            }
                        }
                        StringBuilder append = new StringBuilder().append("Magic Impression ").append(impressedPositions);
                        impressedPositions = temp;
                    }
                }
            });
        } catch (Exception e) {
            Log.e("MagicEffectListFragment", "Magic Impression Error" + e.getMessage());
        }

    }

    /**
     * Applies the saved scroll only when the history belongs to this tab, because histories are
     * keyed by type and camera, not by tab.
     */
    public final void restoreBrowsingHistory() {

        MagicEffectMemoryCache.BrowsingHistory browsingHistory = MagicEffectMemoryCache.getInstance().getBrowsingHistory(
                magicType,
                cameraType
        );

        if (browsingHistory == null) {
            return;
        }

        if (browsingHistory.getTabName().equals(tabName)) {
            scrollToPosition(
                    browsingHistory.getOffset(),
                    browsingHistory.getPosition()
            );
            StringBuilder append = new StringBuilder().append("Magic browsing history load: mMagicTabName: ")
                    .append(browsingHistory.getTabName())
                    .append(" lastPosition: ")
                    .append(browsingHistory.getOffset())
                    .append(" lastOffset:  ")
                    .append(browsingHistory.getPosition());
        }

    }

    /**
     * Negative positions are ignored; the cast holds for the grid layout manager set up in
     * setupRecyclerView.
     */
    public final void scrollToPosition(int position, int offset) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && position >= 0) {

            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * Finds the first item whose uuid equals the default entity's and marks it selected. With no
     * default, an empty uuid or no match, the selection is left as it is. Each listed item needs a
     * non-null uuid, since equals is called on it.
     */
    public void selectDefaultMagic() {
        if (adapter == null || defaultEntity == null || TextUtils.isEmpty(defaultEntity.getUuid()))
            return;
        List<SSZMediaMagicEffectEntity> list = adapter.getItems();
        StringBuilder append = new StringBuilder().append("setDefaultSelectMagic: list.size = ")
                .append(list.size());
        int position = -1;
        for (int i = 0, len = list.size(); i < len; i++) {
            SSZMediaMagicEffectEntity effectEntity = list.get(i);
            if (effectEntity.getUuid().equals(defaultEntity.getUuid())) {
                position = i;
                break;
            }
        }
        if (-1 == position) {
            return;
        }
        adapter.setSelectedPosition(position);
    }

    /**
     * Can be called before onCreate, so the tab type, id and name are read from the arguments here
     * too before loadEffectList registers with them. A null callback is ignored and leaves any
     * earlier one in place.
     */
    public void setCallback(MagicEffectManager callback) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            magicType = arguments.getInt("magic_type");
            tabId = arguments.getString("magic_tab_id");
            tabName = arguments.getString("magic_tab_name");
        }
        if (callback != null) {
            this.callback = callback;
            loadEffectList();
        }
    }

    /**
     * State 4 schedules the effect and refreshes the select view at once. States 0, 5 and 6 need
     * the network and are scheduled only when it is available. Any other state does nothing.
     */
    @Override
    public void onItemSelected(SSZMediaMagicEffectEntity magicEffectModel, int position) {
        StringBuilder append = new StringBuilder().append("onMagicEffectSelect: position = ")
                .append(position);
        if (magicEffectModel.getState() == 4) {
            callback.scheduleEffectDownload(magicEffectModel, position);
            StringBuilder logMessage = new StringBuilder().append("Magic onMagicEffectSelect at: ")
                    .append(position);
            selectListener.refreshAll();
        } else if (magicEffectModel.getState() == 0 || magicEffectModel.getState() == 5 ||
                magicEffectModel.getState() == 6) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastHelper.showPlainResToast(
                        getContext(),
                        StringResourceIds.media_sdk_toast_network_error
                );
            } else {
                SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                        "FLAG_PERSISTENCE_STORAGE", Context.MODE_PRIVATE
                );
                // Off Wi-Fi, the data usage toast appears once per business id, because the flag
                // stored under that key stays true in the private preferences file.
                if (!NetworkUtils.isWifiConnected()) {
                    if (!sharedPreferences.getBoolean("dataUsageToast" + MediaConfigUtils.getBusinessId(jobId), false)) {
                        sharedPreferences.edit().putBoolean("dataUsageToast" + MediaConfigUtils.getBusinessId(jobId), true)
                                .apply();
                        ToastHelper.showIconResToast(
                                getActivity(),
                                StringResourceIds.media_sdk_toast_nowifi
                        );
                    }
                }
                StringBuilder logMessage = new StringBuilder().append("Magic onMagicEffectSelect(handleMagicClick) at: ")
                        .append(position);
                callback.scheduleEffectDownload(magicEffectModel, position);
            }
        }
    }

    public void showRecyclerView() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The network error toast appears only when offline, but the failed view is shown either way;
     * it is made visible before reportExposure runs, so that check can pass.
     */
    public void showLoadFailed() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showPlainResToast(
                    getContext(),
                    StringResourceIds.media_sdk_toast_network_error
            );
        }

        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);

        reportExposure();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * The tracker is created before the arguments are read, and each argument replaces its field's
     * default when a bundle is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaUtils.disableFadingMarquee(getContext());
        Bundle arguments = getArguments();
        tracker = ReporterFactory.create(getContext());
        if (arguments != null) {
            magicType = arguments.getInt("magic_type");
            tabName = arguments.getString("magic_tab_name");
            tabId = arguments.getString("magic_tab_id");
            jobId = arguments.getString("jobid");
            cameraType = arguments.getInt("camera_type");
            segmentNumber = arguments.getInt("segment_number");
            position = arguments.getInt("position");
            resourceIndex = arguments.getInt("resource_index_number");
        }
    }

    /**
     * The views must be found before setupRecyclerView, which switches between them; bindCallbacks
     * then registers the load callback again for this tab id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.media_sdk_fragment_magic_effect_list, null);
        recyclerView = rootView.findViewById(IdRes.rv);
        loadingView = (View) rootView.findViewById(IdRes.loading_view);
        loadingFailedView = (View) rootView.findViewById(IdRes.loading_failed_view);
        loadingFailedText = (TextView) rootView.findViewById(IdRes.loading_failed);
        retryButton = (RobotoTextView) rootView.findViewById(IdRes.tv_retry);

        loadingFailedText.setText(
                BBAppResource.string(StringResourceIds.media_sdk_magic_loading_failed)
        );
        retryButton.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_retry));

        setupRecyclerView();
        setupRetryButton();
        bindCallbacks();

        return rootView;
    }

    /**
     * Removes this tab's callback from the manager before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (callback != null) {
            callback.removeCallback(tabId);
        }

        super.onDestroyView();
    }

    /**
     * Undoes onResume: unregisters the network receiver, cancels pending image loads for the
     * shared tag, saves the scroll state and resets the impression set.
     */
    @Override
    public void onPause() {
        getContext().unregisterReceiver(networkReceiver);
        SSZMediaPicasso.with(getContext()).cancelTag("media_sdk_photo_tag");
        saveBrowsingHistory();
        impressedPositions.clear();
        super.onPause();
    }

    /**
     * The receiver is created once and registered on each resume; the saved scroll is restored
     * before the base class resume runs.
     */
    @Override
    public void onResume() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiverUtil.registerReceiver(getContext(), networkReceiver, intentFilter);

        restoreBrowsingHistory();

        super.onResume();
    }

    /**
     * Only disables selection in the adapter; no download is touched here.
     */
    public void pauseDownloads() {
        adapter.disableSelection();
    }

    /**
     * Only resets the adapter's click position.
     */
    public void resumeDownloads() {
        adapter.resetClickPosition();
    }

    public void clearSelection() {
        adapter.clearSelection();
    }

    public final String getCaptureModeName(int value) {
        if (value == 1) {
            return "single_capture";
        } else if (value == 2) {
            return "mixed_interaction";
        }
        return "";
    }

    public final String getMediaTypeName(int value) {
        if (value == 1) {
            return "photo";
        } else if (value == 2) {
            return "video";
        }
        return "";
    }

    public final void bindCallbacks() {
        loadEffectList();
    }

    /**
     * Retry reports a one-based resource index, so resourceIndex 0 is sent as 1, then shows
     * loading and asks the manager to load this tab again; the result arrives through the callback
     * registered in loadEffectList.
     */
    public final void setupRetryButton() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (magicType == 1) {
                    tracker.reportSpeedMenu(jobId, tabName, resourceIndex + 1);
                } else if (magicType == 0) {
                    tracker.reportClipEdit(jobId, getMediaTypeName(cameraType), getCaptureModeName(cameraType), segmentNumber, tabName, resourceIndex + 1);
                }

                showLoading();
                callback.loadMagicList(tabId);
            }
        });
    }

    /**
     * Registers with the manager under tabId. It is called from setCallback and again from
     * bindCallbacks when the view is created, and the callback is removed in onDestroyView.
     */
    public final void loadEffectList() {
        callback.registerCallback(tabId, new MagicEffectManager.MagicEffectCallback() {
            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                StringBuilder append = new StringBuilder().append("Magic onMagicEffectListLoadFailed: ")
                        .append(errorMessage);
                showLoadFailed();
            }

            @Override
            public void onStateChanged(int state, int index) {
                StringBuilder append = new StringBuilder().append("Magic onMagicEffectFileDownLoadStateChange: ")
                        .append(state)
                        .append(" at position: ")
                        .append(index);
                adapter.updateDownloadState(state, index);
                // For state 4 the select view is refreshed only if this index was the one last
                // clicked, and the selection state is updated for the index either way.
                if (state == 4) {
                    if (adapter != null && adapter.getClickPosition() == index) {
                        selectListener.refreshAll();
                    }
                    adapter.updateSelectionState(index);
                }
            }

            // Each loaded entity gets this fragment's tab name rather than the tabName argument,
            // and the default effect is selected after the list is shown.
            @Override
            public void onEffectsLoaded(List<SSZMediaMagicEffectEntity> paths, String tabId, String tabName) {
                StringBuilder append = new StringBuilder().append("Magic onMagicEffectListLoadSuccess: size = ")
                        .append(paths.size());

                for (SSZMediaMagicEffectEntity entity : paths) {
                    entity.setTabName(MagicEffectListFragment.this.tabName);
                }

                adapter.submitList(paths);

                showRecyclerView();
                selectDefaultMagic();
            }

            // Stores the path on the item and passes the item to the select listener only when it
            // is the selected one.
            @Override
            public void onDownloadReady(String path, int index, SSZMediaMagicEffectEntity item) {
                StringBuilder append = new StringBuilder().append("Magic onRetrieveMagicPath: path: ")
                        .append(path)
                        .append(" at position: ")
                        .append(index);

                adapter.setMagicPath(path, index);
                if (adapter.getSelectedPosition() == index) {
                    selectListener.onEffectSelected(item);
                }
            }
        });
    }

    @Override
    public void loadData() {
    }


    @Override
    public void onItemDeselected(SSZMediaMagicEffectEntity item) {
        selectListener.onEffectCleared(item);
    }

    /**
     * 设置默认播放的特效
     */
    public void setDefaultEntity(SSZMediaMagicEffectEntity defaultEntity) {
        this.defaultEntity = defaultEntity;
    }

    public void setSelectListener(MagicEffectSelectView.MagicEffectItemListener listener) {
        this.selectListener = listener;
    }

    /**
     * Marks that a rebind is needed; it happens on the next idle scroll, type 3 tap or network
     * change while online.
     */
    @Override
    public void onCoverLoadFailed() {
        needsRefresh = true;
    }

    /**
     * Checks every network the system reports and calls refreshIfNetworkAvailable for each
     * connected one; the flag that call clears limits it to one rebind.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder append;
            System.out.println("API level 大于23");
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (int i = 0; i < networks.length; i++) {
                networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo == null) {
                    continue;
                }
                append = new StringBuilder().append(networkInfo.getTypeName())
                        .append(" connect is ")
                        .append(networkInfo.isConnected());
                if (networkInfo.isConnected()) {
                    refreshIfNetworkAvailable();
                }
            }
        }
    }

    /**
     * Created in onResume and registered only between onResume and onPause.
     */
    public NetworkChangeReceiver networkReceiver;

}
