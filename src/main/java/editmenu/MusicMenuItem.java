/*
 * Menu item with type 7 that opens the music panel of the current video's edit view and shows
 * either an "add music" prompt or the chosen track's title. Besides the holder's itemView, it can
 * drive an extra container, icon and label supplied through setViews. Those views may be absent,
 * so every use is null-checked. Clicks on the container are routed to the same onItemClick as the
 * bar button.
 */
package editmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import media.edit.IntMessage;
import media.edit.MediaEditLayerView;
import org.greenrobot.eventbus.EventBus;
import app.media.template.BottomMenuView;
import app.resource.DrawableIds;
import app.resource.StringResourceIds;
import app.media.util.TextViewUtils;

public class MusicMenuItem extends BaseMenuItem {


    /**
     * Set only through setViews; null until then, in which case visibility and content updates
     * skip them.
     */
    public LinearLayout container;
    public ImageView icon;
    public RobotoTextView label;


    public MusicMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        super(context, page, params);
    }

    @Override
    public int getMenuType() {
        return 7;
    }

    @Override
    public void onItemClick(BottomMenuView itemView) {
        super.onItemClick(itemView);
        MediaEditBottomBarEntity entity = page.getCurrentEntity();
        // Only video entities react; without a current edit view nothing is posted, shown or
        // reported.
        if (entity != null && entity.getPictureType().startsWith("video")) {
            MediaEditLayerView layerView = page.getCurrentEditView();
            if (layerView == null) {
                return;
            }
            // The IntMessage(1) event goes out on the default EventBus before the panel opens.
            EventBus.getDefault().post(new IntMessage(1));
            // layerView is known to be non-null here, because of the check above.
            layerView.showMusicPanel(null, false);
            reporter.reportFaceDetect(params.getJobId(), "video", getMenuType(), true, hasMusicInfo(entity), entity.getPosition() + 1);
        }
    }

    @Override
    public void onEntityChanged(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        // super toggles holder.itemView and binds; the extra container below is then kept in step
        // with it.
        super.onEntityChanged(holder, entity);

        boolean available = isAvailable(entity);
        if (available) {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        super.bindItem(holder, entity);
        // Falls back to the "add music" prompt when there is no entity, no music info, an empty
        // path, or a path whose file no longer exists; only a present file shows its title.
        if (entity == null || entity.getMusicInfo() == null || TextUtils.isEmpty(entity.getMusicInfo().musicPath) || !entity.getMusicInfo().isMusicFileExists()) {
            setIconAndText(DrawableIds.media_sdk_ic_music_unselected, StringResourceIds.media_sdk_btn_name_add_music);
        } else {
            setMusicTitle(DrawableIds.media_sdk_ic_music_selected, entity.getMusicInfo().getMusicTitle());
        }
    }

    public void setViews(LinearLayout container, ImageView icon, RobotoTextView label) {
        this.container = container;
        this.icon = icon;
        this.label = label;
        if (this.container != null) {
            // The listener forwards to onItemClick with this item's own itemView, so the container
            // behaves like the bar button.
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(MusicMenuItem.this.itemView);
                }
            });
        }
    }

    public void setIconAndText(int resId, int textRes) {
        if (icon != null) {
            icon.setImageResource(resId);
        }
        if (label != null) {
            // Plain labels drop the fading edge and end with an ellipsis, undoing the marquee
            // setup from setMusicTitle.
            label.setHorizontalFadingEdgeEnabled(false);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setText(BBAppResource.string(textRes));
        }
    }

    public void setMusicTitle(int resId, String musicTitle) {
        if (icon != null) {
            icon.setImageResource(resId);
        }
        if (label != null) {
            label.setHorizontalFadingEdgeEnabled(true);
            // A marquee scrolls only on a single-line view that has focus, hence setSingleLine
            // here and the delayed focus below.
            label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            label.setSingleLine(true);
            label.setText(musicTitle);
            // Focus is requested 500 ms later through the label's own message queue rather than
            // immediately.
            label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextViewUtils.focusView(label);
                }
            }, 500);
        }
    }


    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        // Shown only when the job config lists type 7 and the entity is a video.
        return super.isAvailable(entity) && entity != null && entity.getPictureType().startsWith("video");
    }


}
