/*
 * Connects the sticker manager to the media edit layer view. It loads the sticker catalogue over
 * HTTP, parses it into picker icons and falls back to the disk cache when loading fails. It also
 * adapts the editor to the sticker layer interface. The callback holds that adapter and passes
 * host events on, either to StickerHelper together with itself or to the editor's tracking
 * together with the job id and the entity position plus one.
 */
package com.dalveren.sz.sysalia.ui.view.edit.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.sz.sysalia.config.SSZMediaEditConfig;
import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;
import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.resources2.StickerHelper;
import app.resources2.StickerHost;
import app.resources2.StickerLayer;
import app.resources2.StickerManager;

import app.media.util.MediaConfigUtils;
import app.media.util2.GlobalFlags;
import media.edit.IntMessage;
import media.edit.MediaEditLayerView;
import sticker.framework.StickerItem;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import sdkholder.DialogManager2;
import app.sticker.text.TextStickerPlugin;

public class MediaStickerInstance extends StickerManager {

    @Keep
    public static class Icon {
        public String type;
        public String id;
        public String url;
    }

    /**
     * Initialised after the superclass constructor has received the callback; the cast throws
     * ClassCastException if getHost() returns a host of another type.
     */
    public final StickerInstanceCallback stickerCallback = (StickerInstanceCallback) getHost();

    public MediaStickerInstance(Context context, StickerInstanceCallback callback) {
        super(context, callback, new HashMap<>());
    }

    /**
     * Blocks the calling thread on the request. Returns null only for an empty url; otherwise it
     * returns a list, which may be empty.
     */
    public static ArrayList<Icon> loadStickersWithCache(String url){
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            OkHttpClient client = DialogManager2.getRegistry().network.getOkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            // A cached response is accepted up to 10 seconds old in debug builds and up to 7200
            // seconds (two hours) otherwise.
            if(GlobalFlags.debugEnabled){
                cacheBuilder.maxAge(10, TimeUnit.SECONDS);
            }else{
                cacheBuilder.maxAge(7200, TimeUnit.SECONDS);
            }
            CacheControl cacheControl = cacheBuilder.build();
            builder.cacheControl(cacheControl);

            Request request = builder.build();
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

            ArrayList<Icon> resultList = parseStickerResponse(response);
            if(resultList != null && resultList.size() > 0){
                return resultList;
            }else{
                // A missing or empty parsed list is retried once without cache control.
                return loadStickersFromNetwork(url);
            }
        } catch (UnknownHostException e) {
            // An unknown host, e.g. with no connection, also gets that one retry; every other
            // error is logged and yields an empty list.
            return loadStickersFromNetwork(url);
        } catch (Throwable throwable) {
            Log.e("StickerInstance", "getImageStickerFromNet error " + Log.getStackTraceString(throwable));
        }
        return new ArrayList<>();
    }

    /**
     * Same request without a cache-control header, so the client's default caching applies. Any
     * failure or an empty catalogue yields an empty list, never null.
     */
    public static ArrayList<Icon> loadStickersFromNetwork(String url) {
        try {
            OkHttpClient client = DialogManager2.getRegistry().network.getOkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            ArrayList<Icon> resultList = parseStickerResponse(response);
            if(resultList != null && resultList.size() > 0){
                return resultList;
            }
        } catch (Throwable throwable) {
            Log.e("StickerInstance", "getLocalData error " + Log.getStackTraceString(throwable));
        }
        return new ArrayList<>();
    }

    /**
     * Accepts only a body shaped as code 0 with data.list holding at least one entry; any other
     * shape gives null. A body read error or malformed JSON is thrown to the caller. body.string()
     * consumes the body, so each response can be parsed only once.
     */
    public static ArrayList<Icon> parseStickerResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String json = body.string();
        if (json == null) {
            return null;
        }
        if(!TextUtils.isEmpty(json)){
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("code") && jsonObject.getInt("code") == 0){
                JSONObject data = jsonObject.optJSONObject("data");
                if(data != null){
                    JSONArray jsonArray = data.optJSONArray("list");
                    if(jsonArray != null && jsonArray.length() > 0){
                        // The JSON array is turned back into text so that Gson can map each object
                        // onto an Icon.
                        return new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<MediaStickerInstance.Icon>>() {
                                }.getType());
                    }
                }
            }
        }

        return null;
    }

    /**
     * Maps sticker layer calls onto a MediaEditLayerView: the item container holds sticker views,
     * the delete view serves as the parent and the editor itself serves as the canvas.
     */
    public static class StickerEditorAdapter implements StickerLayer {

        public MediaEditLayerView editor;

        public MediaEditLayerView getEditor() {
            return editor;
        }

        public StickerEditorAdapter(MediaEditLayerView editor) {
            this.editor = editor;
        }

        @Override
        public ViewGroup getRootView() {
            return editor.getItemContainer();
        }

        @Override
        public ViewGroup getParentView() {
            return editor.getDeleteView();
        }

        @Override
        public View getCanvasView() {
            return editor;
        }

        @Override
        public void addLayerView(View view) {
            // Wrap-content params let each sticker view's own measurement decide its size.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            editor.getItemContainer().addView(view, lp);
        }

        @Override
        public void clearOverlay() {

        }

        @Override
        public void setVisible(boolean draw) {
            // Posts IntMessage 1 on the default EventBus when drawing starts and 2 when it stops.
            // Stopping also turns clipping back on and unlocks and hides the guide lines.
            if (draw) {
                EventBus.getDefault().post(new IntMessage(1));
                editor.setEditLayerClipChildren(false);
            } else {
                EventBus.getDefault().post(new IntMessage(2));
                editor.setEditLayerClipChildren(true);
                editor.setLineLocked(false);
                editor.setLineShown(false);
            }
        }

        @Override
        public int[] getLocation() {
            return editor.getCenterLocation();
        }

        @Override
        public void setEnabledTouch(boolean locked) {
            editor.setLineLocked(locked);
        }

        @Override
        public void setInteractive(boolean shown) {
            editor.setLineShown(shown);
        }

        @Override
        public void bindSticker(View view, StickerVm stickerVm, boolean isNotify) {
            // Removes the view from the item container. Only when isNotify is set and the model is
            // non-null does the editor get a one-item "delete" report.
            editor.getItemContainer().removeView(view);
            if (isNotify && stickerVm != null) {
                List<StickerVm> stickerVms = new ArrayList<>();
                stickerVms.add(stickerVm);
                editor.reportStickers("delete", stickerVms);
            }
        }

        /**
         * The delete zone itself is driven by the touch listener on the parent view; the editor
         * only keeps its clipping off while a sticker is dragged.
         */
        @Override
        public void setDragging(boolean dragging) {
            editor.setEditLayerClipChildren(!dragging);
        }

        @Override
        public boolean isTouchEnabled() {
            return editor.isEnabled();
        }

    }

    /**
     * Host for the sticker manager; icons keeps the fetched catalogue for as long as this callback
     * lives.
     */
    public static class StickerInstanceCallback implements StickerHost {

        public final StickerEditorAdapter adapter;

        public List<StickerIcon> icons = new ArrayList<>();

        public StickerInstanceCallback(StickerEditorAdapter editor) {
            this.adapter = editor;
        }

        @Override
        public int getCount() {
            return StickerHelper.getMaxStickers(this);
        }

        @Override
        public void onDialogDismissed() {
            StickerHelper.onEnter(this);
        }

        @Override
        public void onStickerAdded(StickerItem<?, ?, ?> stickerItem, StickerVm stickerVm) {
            if (stickerItem instanceof TextStickerPlugin) {
                adapter.getEditor().editSticker(stickerVm);
            }
        }

        @Override
        public void reportStickersLoaded() {
            // Every tracking call in this class passes the job id and the entity position plus
            // one.
            adapter.getEditor().getBiTrack().reportDurationSet(adapter.getEditor().getJobId(), adapter.getEditor().getEntity().getPosition() + 1);
        }

        @Override
        public void onStickerRemoved(StickerItem<?, ?, ?> stickerItem, StickerVm stickerVm) {

        }

        @Override
        public void onRetryClicked() {
            adapter.getEditor().getBiTrack().reportCaptureFail(adapter.getEditor().getJobId(), adapter.getEditor().getEntity().getPosition() + 1);
        }

        @Override
        public void hideToolbar() {
            StickerHelper.onStop(this);
        }

        @Override
        public StickerLayer getOverlay() {
            return adapter;
        }

        @Override
        public void trackClick(String categoryName, int categoryId) {
            adapter.getEditor().getBiTrack().reportEffectTimeline(adapter.getEditor().getJobId(), categoryName,
                    categoryId, adapter.getEditor().getEntity().getPosition() + 1);
        }

        @Override
        public void reportStickersEmpty() {
            adapter.getEditor().getBiTrack().reportFilterRemoved(adapter.getEditor().getJobId(), adapter.getEditor().getEntity().getPosition() + 1);
        }

        @Override
        public void showPicker(Context context) {
            StickerHelper.attach(this, context);
        }

        @Override
        public void dismissDialog() {
            StickerHelper.onDestroy(this);
        }

        @Override
        public void openEditor(Context context, int width, Serializable serializable) {
            StickerHelper.attachWithExtra(this, context, width, serializable);
        }

        @Override
        public void openGallery(Context context, int width) {
            StickerHelper.attachFor(this, context, width);
        }

        @Override
        public void trackPosition(String type, int id) {
            adapter.getEditor().getBiTrack().reportSceneCut(adapter.getEditor().getJobId(), type, id, adapter.getEditor().getEntity().getPosition() + 1);
        }

        @Override
        public void notifyChanged() {
            adapter.getEditor().getBiTrack().reportEffectSearch(adapter.getEditor().getJobId(), adapter.getEditor().getEntity().getPosition() + 1);
        }

        @Override
        public void showToolbar() {
            StickerHelper.onResume(this);
        }

        @Override
        public Executor getExecutor() {
            // Each call creates a new single-thread executor, so work submitted through separate
            // calls does not share a queue or a thread.
            return Executors.newSingleThreadExecutor();
        }

        @Override
        public void selectSticker(StickerVm stickerVm) {
            if (stickerVm != null && stickerVm.getStickerView() != null) {
                // Compression starts 300 ms after selection and is posted to the sticker view's
                // queue; a model without a view is never compressed.
                stickerVm.getStickerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.getEditor().getStickerCompressManager().compressAsync(stickerVm, adapter.getEditor());
                    }
                }, 300);
            }
        }

        /**
         * Does work only while icons is empty and blocks on a network call. On success it builds
         * new icons, evicts the images of dropped icons, stores the new list on disk and keeps it.
         * On failure it uses the cached list; if that is empty too, icons stays empty and the next
         * call tries again.
         */
        @Override
        public List<StickerIcon> fetchStickers() {
            if (icons == null || icons.size() <= 0) {
                SSZMediaEditConfig config = MediaConfigUtils.getEditConfig(adapter.getEditor().getJobId());
                ArrayList<Icon> list = loadStickersWithCache(config.getStickerConfigUrl());
                List<StickerIcon> preIcons = StickerResourceCache.getInstance().getCachedStickers(adapter.getEditor().getJobId(), config.getStickerConfigUrl());
                if (list != null && list.size() > 0) {
                    ArrayList<StickerIcon> result = new ArrayList<>();
                    for (Icon info : list) {
                        StickerIcon icon = new StickerIcon();
                        icon.stickerType = parseStickerType(info.type);
                        icon.imageId = info.id;
                        // Base icon url, a slash, then the entry's relative path; e.g. base "B"
                        // and url "a.png" give "B/a.png".
                        icon.stickIconUrl = config.getStickerIconUrl()
                                + "/" + info.url;

                        result.add(icon);
                    }
                    // preIcons was read before the cache is overwritten on the next line, so the
                    // stale check compares the old list with the new one.
                    StickerResourceCache.getInstance().removeStaleStickers(preIcons, result);
                    StickerResourceCache.getInstance().cacheStickers(adapter.getEditor().getJobId(), config.getStickerConfigUrl(), result);
                    icons = result;
                } else if (preIcons != null && preIcons.size() > 0) {//如果列表请求失败，那么侧加载本地数据
                    icons = preIcons;
                }
            }
            return icons;
        }

        public final StickerType parseStickerType(final String type) {
            // Only the string "2" selects a GIF sticker; any other value, including null, gives an
            // image sticker.
            if ("2".equals(type)) {
                return StickerType.Gif;
            }
            return StickerType.Image;
        }

        @Override
        public void showToast(String filter) {
            StickerHelper.setTag(this, filter);
        }

        @Override
        public void logError(String filter) {
            StickerHelper.logEvent(this, filter);
        }

        @Override
        public void logInfo(String filter) {
            StickerHelper.setStatus(this, filter);
        }

        @Override
        public ViewGroup getContainer() {
            return adapter.getEditor().getSourceView();
        }

        // The comment, voucher, mention and GIF-entrance sticker kinds that call these are not
        // registered in the media editor, so there is nothing to do for them here.
        @Override
        public void onBackPressed() {
        }

        @Override
        public void clearAll() {
        }

        @Override
        public void resetState() {
        }

        @Override
        public void refresh() {
        }

    }

}
