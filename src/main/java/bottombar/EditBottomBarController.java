package bottombar;

import com.dalveren.sz.sysalia.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Sits between a media gallery and the picker that owns the selection. The gallery's taps and
 * questions come in here and go to the SelectCallback; the picker's failed checks go out as
 * limit messages through the LimitCallback. T is the type of the picker's bottom-bar entries.
 * Without a callback, questions answer false, 0 or -1 and actions do nothing.
 */
public class EditBottomBarController<T> {

    /** Told which limit a media item broke. */
    public interface LimitCallback<T> {

        void onSizeLimit(int videoSizeLimitMb);

        void onCountLimit(int maxMediaCount);

        void onDurationLimit(long minDuration, long maxDuration);
    }

    /** The picker's side of the selection. */
    public interface SelectCallback<T> {

        boolean isPathSelected(String path);

        int getSelectedCount();

        int indexOfPath(String path);

        void onMediaChanged(SSZLocalMedia localMedia);

        void onPreview(List<SSZLocalMedia> allMedias, List<SSZLocalMedia> previewMedias, SSZLocalMedia currentMedia, int originPosition);

        boolean checkMedia(SSZLocalMedia localMedia);

        void onItemRemoved(int originPosition, SSZLocalMedia localMedia);

        void onItemAdded(int originPosition, SSZLocalMedia localMedia);

        int getMaxSelectNum();
    }

    private int mode;
    private LimitCallback<T> limitCallback;
    private SelectCallback<T> selectCallback;
    private final List<SSZLocalMedia> selectedList = new ArrayList<>();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setLimitCallback(LimitCallback<T> limitCallback) {
        this.limitCallback = limitCallback;
    }

    public void setSelectCallback(SelectCallback<T> selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void notifyCountLimit(int maxMediaCount) {
        if (limitCallback != null) {
            limitCallback.onCountLimit(maxMediaCount);
        }
    }

    public void notifyDurationLimit(long minDuration, long maxDuration) {
        if (limitCallback != null) {
            limitCallback.onDurationLimit(minDuration, maxDuration);
        }
    }

    public void notifySizeLimit(int videoSizeLimitMb) {
        if (limitCallback != null) {
            limitCallback.onSizeLimit(videoSizeLimitMb);
        }
    }

    /** Keeps a copy of the picker's current selection. */
    public void setSelectedList(List<SSZLocalMedia> list) {
        selectedList.clear();
        if (list != null) {
            selectedList.addAll(list);
        }
    }

    public void selectItem(int originPosition, SSZLocalMedia item) {
        if (selectCallback != null) {
            selectCallback.onItemAdded(originPosition, item);
        }
    }

    public void deselectItem(int originPosition, SSZLocalMedia item) {
        if (selectCallback != null) {
            selectCallback.onItemRemoved(originPosition, item);
        }
    }

    public int getTotalSelectCount() {
        return selectCallback != null ? selectCallback.getSelectedCount() : 0;
    }

    public void previewMedia(List<SSZLocalMedia> allMedias, List<SSZLocalMedia> previewMedias, SSZLocalMedia currentMedia, int originPosition) {
        if (selectCallback != null) {
            selectCallback.onPreview(allMedias, previewMedias, currentMedia, originPosition);
        }
    }

    /** A path can be tapped when it is already selected (to unselect it) or the selection has room. */
    public boolean canSelectPath(String path) {
        if (selectCallback == null) {
            return false;
        }
        return selectCallback.isPathSelected(path) || selectCallback.getSelectedCount() < selectCallback.getMaxSelectNum();
    }

    /** The picker's checks of the item (file, count, format, duration, size); a failure shows its message. */
    public boolean canSelectMedia(SSZLocalMedia localMedia) {
        return selectCallback != null && selectCallback.checkMedia(localMedia);
    }

    public int getMaxSelectNum() {
        return selectCallback != null ? selectCallback.getMaxSelectNum() : 0;
    }
}
