/*
 * Backs an image browser with a list of MediaData, showing an entry as a VideoViewer when
 * isComplete is true and as a touch image view otherwise. Subclasses supply the list and do the
 * binding. loadData must run before any position-based callback, because those callbacks index
 * items directly. The destroy, hide and show callbacks choose their cast by the same isComplete
 * test, so it must give the same answer it gave when the view was created.
 */
package video.viewer;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.uikit.image.browser.GImageBrowserView;
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;
import com.dalveren.sz.library.livechat.model.MediaData;

import java.util.List;

public abstract class MediaBrowserAdapter implements GImageBrowserView.GImageBrowserAdapter {
    public List<MediaData> items;

    public abstract List<MediaData> loadItems();

    public abstract void bindVideo(VideoViewer viewer, MediaData data, int position);

    public abstract void bindImage(GTouchImageLoadingView view, String path, int position);

    @Override
    public int getCount() {
        // Returns 0 before loadData runs or when loadItems returned null.
        return null == items ? 0 : items.size();
    }

    @Override
    public void loadData() {
        items = loadItems();
    }

    @Override
    public View getImageView(Context context, int position) {
        MediaData data = items.get(position);
        if (data.isComplete()) {
            VideoViewer viewer = new VideoViewer(context);
            bindVideo(viewer, data, position);
            return viewer;
        }
        GTouchImageLoadingView view = new GTouchImageLoadingView(context);
        bindImage(view, data.getPath(), position);
        return view;
    }

    @Override
    public void onViewDestroy(View view, View overlayView, int position) {
        MediaData data = items.get(position);
        if (data.isComplete()) {
            VideoViewer viewer = (VideoViewer) view;
            viewer.release();
        } else {
            GTouchImageLoadingView loadingView = ((GTouchImageLoadingView) view);
            loadingView.cancelLoading();
            // Clears the bitmap after cancelling so the destroyed view no longer holds the image.
            loadingView.setImageBitmap(null);
        }
    }

    @Override
    public void onViewHide(View view, View overlayView, int position) {
        MediaData data = items.get(position);
        if (data.isComplete()) {
            VideoViewer viewer = (VideoViewer) view;
            // Pauses only while playback has not reached the end.
            if (viewer.getCurrentPosition() < viewer.getDuration()) {
                viewer.pause();
            }
        } else {
            GTouchImageLoadingView loadingView = ((GTouchImageLoadingView) view);
            loadingView.resetZoom();
        }
    }

    @Override
    public void onViewShow(View view, View overlayView, int position) {
        MediaData data = items.get(position);
        if (data.isComplete()) {
            VideoViewer viewer = (VideoViewer) view;
            viewer.handleStateChange(10);
        }
    }
}
