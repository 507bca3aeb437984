/*
 * Mediates between a media gallery and whatever owns the selection. Selection queries and changes
 * are forwarded to a SelectionCallback. Load progress goes to an optional ProgressListener, and
 * item changes fan out to every registered ItemChangeListener. Without a callback, the query
 * methods return false, 0 or -1 and the actions do nothing. clear() nulls the listener list, so
 * addItemListener and the notify methods must not be called after it.
 */
package gallery;

import com.dalveren.sz.sysalia.config.SSZMediaGalleryType;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EditBottomBarController<T> {

    /**
     * Told when loading of a media type begins and ends, and how much of the total has been read
     * in between.
     */
    public interface ProgressListener<T> {

        void onLoadStart(int mediaType);

        void onLoadEnd(int mediaType);

        void onProgress(long hasRead, long total);
    }

    /**
     * Holds the real selection state; the controller only forwards to it and adds no checks of its
     * own beyond a null test.
     */
    public interface SelectionCallback<T> {

        void onMediaAdded(int position, SSZLocalMedia item);

        void onMediaUpdated(int position, SSZLocalMedia item);

        int getMaxSelectNum();

        boolean isSelected(String path);

        int indexOf(String path);

        boolean canSelectMedia(SSZLocalMedia item);

        int getCount();

        void onSelectRejected(SSZLocalMedia item);

        void previewMedia(List<SSZLocalMedia> list, List<SSZLocalMedia> selectedItems, SSZLocalMedia selectedMedia, int childAdapterPosition);
    }

    /**
     * Receives the changes pushed by the notify methods, in the order the listeners were added.
     */
    public interface ItemChangeListener {

        void onMediaAdded(int position, SSZLocalMedia item);

        void onMediaChanged(int position, SSZLocalMedia item);

        void onMediaRemoved(int position, SSZLocalMedia item);

        void onClear();
    }

    public interface GalleryReadyListener {

        void onAttached(EditBottomBarController controller);
    }

    /**
     * Starts at 0 until setGalleryType is called.
     */
    public @SSZMediaGalleryType
    int galleryType = 0;
    public SelectionCallback selectionCallback;
    public ProgressListener progressListener;
    /**
     * Stored by reference through setSelectedMedia, so clear() empties the list the caller handed
     * in.
     */
    public List<SSZLocalMedia> selectedMedia = new ArrayList<>();
    public List<ItemChangeListener> itemListeners = new ArrayList<>();

    public EditBottomBarController() {
    }

    /**
     * With no callback nothing counts as selectable.
     */
    public boolean canSelect(SSZLocalMedia item) {
        if (selectionCallback != null) {
            return selectionCallback.canSelectMedia(item);
        }
        return false;
    }

    public boolean isSelectedPath(String path) {
        if (selectionCallback != null) {
            return selectionCallback.isSelected(path);
        }
        return false;
    }

    public int getSelectedCount() {
        if (selectionCallback != null) {
            return selectionCallback.getCount();
        }
        return 0;
    }

    public int getMaxSelectNum() {
        if (selectionCallback != null) {
            return selectionCallback.getMaxSelectNum();
        }
        return 0;
    }

    /**
     * Returns -1 when there is no callback, the same value a not-found path would give.
     */
    public int indexOfPath(String path) {
        if (selectionCallback != null) {
            return selectionCallback.indexOf(path);
        }
        return -1;
    }

    /**
     * Only informs listeners; the selection itself must already have changed in the callback's
     * owner.
     */
    public void notifyItemSelected(int index, SSZLocalMedia item) {
        for (ItemChangeListener itemListener : itemListeners) {
            itemListener.onMediaAdded(index, item);
        }
    }

    public void notifyCleared() {
        for (ItemChangeListener itemListener : itemListeners) {
            itemListener.onClear();
        }
    }

    public void notifyItemRemoved(int index, SSZLocalMedia item) {
        for (ItemChangeListener itemListener : itemListeners) {
            itemListener.onMediaRemoved(index, item);
        }
    }

    public void notifyItemChanged(int index, SSZLocalMedia item) {
        for (ItemChangeListener itemListener : itemListeners) {
            itemListener.onMediaChanged(index, item);
        }
    }

    /**
     * Does nothing when no callback is set, so no preview opens.
     */
    public void launchPreview(
            List<SSZLocalMedia> itemList,
            List<SSZLocalMedia> selectedItems,
            SSZLocalMedia selectedMedia,
            int childAdapterPosition
    ) {
        if (selectionCallback != null) {
            selectionCallback.previewMedia(itemList, selectedItems, selectedMedia, childAdapterPosition);
        }
    }

    public @SSZMediaGalleryType
    int getGalleryType() {
        return this.galleryType;
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.selectionCallback = callback;
    }

    public void setGalleryType(@SSZMediaGalleryType int gType) {
        this.galleryType = gType;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    public void notifyProgress(long pro, long max) {
        if (progressListener != null) {
            progressListener.onProgress(pro, max);
        }
    }

    public void notifyStart(int type) {
        if (progressListener != null) {
            progressListener.onLoadStart(type);
        }
    }

    public void notifyEnd(int type) {
        if (progressListener != null) {
            progressListener.onLoadEnd(type);
        }
    }

    public void setSelectedMedia(List<SSZLocalMedia> newSelectedMedia) {
        this.selectedMedia = newSelectedMedia;
    }

    /**
     * Empties the stored lists before dropping them, which also affects any list passed to
     * setSelectedMedia.
     */
    public void clear() {
        if (selectionCallback != null) {
            selectionCallback = null;
        }
        if (progressListener != null) {
            progressListener = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
        if (itemListeners != null) {
            itemListeners.clear();
            itemListeners = null;
        }
    }

    /**
     * A rejected item goes to onSelectRejected and never to onMediaAdded; item listeners are not
     * notified here, so callers use notifyItemSelected for that.
     */
    public void toggleSelection(int index, SSZLocalMedia data) {
        if (selectionCallback != null) {
            if (!selectionCallback.canSelectMedia(data)) {
                selectionCallback.onSelectRejected(data);
                return;
            }
            selectionCallback.onMediaAdded(index, data);
        }
    }

    /**
     * Duplicates are skipped by equals, so one listener registered twice is still notified once
     * per event.
     */
    public void addItemListener(ItemChangeListener callback) {
        if (!itemListeners.contains(callback)) {
            itemListeners.add(callback);
        }
    }

    /**
     * Ignored when no callback is set.
     */
    public void updateMedia(int pos, SSZLocalMedia data) {
        if (selectionCallback != null) {
            selectionCallback.onMediaUpdated(pos, data);
        }
    }
}
