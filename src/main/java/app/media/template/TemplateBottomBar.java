/*
 * A bottom bar that shows the template slots in a horizontal list, a tip naming the slot count,
 * and a next button. It keeps these in step with media chosen elsewhere. Callers fill it through
 * setTemplateResources, then call replaceMedia and removeMedia as media is picked or dropped, and
 * slot taps come back through the StickerListener methods. After each change the next button is
 * enabled only when every slot is filled, and its label shows the filled count. Actions are
 * forwarded to the EditBottomBarController when one is set.
 */
package app.media.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZAlviZoEntity;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.widget.CenterLayoutManager;

import java.util.List;
import java.util.Locale;

import app.media.edit.EditBottomBarController;
import app.media.util.DebouncedClickListener;
import app.media.util.MediaFlags;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

public class TemplateBottomBar extends RelativeLayout implements TemplateAdapter.StickerListener {
    private RobotoTextView nextButton;
    private RecyclerView recyclerView;
    private TextView numTip;
    private EditBottomBarController<MediaEditBottomBarEntity> galleryManager;
    private TemplateAdapter adapter;
    private CenterLayoutManager layoutManager;
    /**
     * Bit flags that getTipText reads to choose the photo, video or mixed wording.
     */
    private int mediaType;
    private SSZMediaGlobalConfig globalConfig;

    public TemplateBottomBar(Context context) {
        this(context, null);
    }

    public TemplateBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.media_sdk_layout_template_bottom_bar, this, true);
        nextButton = view.findViewById(IdRes.tv_pick_top_next);
        numTip = view.findViewById(IdRes.tv_num_tip);
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onNextClick();
            }
        });
        nextButton.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        // The button starts disabled before any slots are loaded.
        disableNextButton();

        recyclerView = view.findViewById(IdRes.rv_select_media);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateAdapter(getContext());
        // The bar receives slot taps itself and relays them to the controller.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setTemplateResources(List<SSZAlviZoEntity> data) {
        if (data == null) {
            return;
        }
        adapter.setItems(data);
        // The button state, label and tip all depend on the new slot count, so each is refreshed
        // after the data changes.
        adapter.notifyDataSetChanged();
        refreshNextButton();
        updateNextButtonText();
        numTip.setText(getTipText());
    }

    public List<SSZAlviZoEntity> getBottomResourceList() {
        if (adapter == null) {
            return null;
        }
        return adapter.getItems();
    }

    private void onNextClick() {
        if (galleryManager != null) {
            galleryManager.onNextClick();
        }
    }

    public void setGalleryManager(EditBottomBarController<MediaEditBottomBarEntity> gm) {
        this.galleryManager = gm;
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_next_btn_selector));
        nextButton.setTextColor(BBAppResource.color(ColorRes.white));
    }

    private void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_bg_color_gray_rect));
        nextButton.setTextColor(BBAppResource.color(ColorRes.media_sdk_black_25));
    }

    public void updateNextButtonText() {
        int count = adapter.countSelected();
        if (count > 0) {
            // With 2 filled slots, the label reads the next text followed by (2).
            nextButton.setText(String.format(Locale.getDefault(), "%1$s%2$s%3$d%4$s", BBAppResource.string(StringResourceIds.media_sdk_btn_name_next), " (", count, ")"));
        } else {
            nextButton.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        }
    }

    private void refreshNextButton() {
        if (adapter != null) {
            // Enabled only when every slot is filled, so 2 of 3 filled keeps it disabled; an empty
            // list counts as complete because 0 equals 0.
            if (adapter.countSelected() == adapter.getItems().size()) {
                enableNextButton();
            } else {
                disableNextButton();
            }
        }
    }

    public void setMediaType(int type) {
        this.mediaType = type;
        numTip.setText(getTipText());
    }

    private String getTipText() {
        // Both flags give the mixed-media wording, only the second flag gives videos, and anything
        // else gives photos; the slot count fills the placeholder.
        if (MediaFlags.hasFirstAndSecondFlags(mediaType)) {
            return BBAppResource.string(StringResourceIds.media_sdk_library_tip_template_media, adapter.getItems().size());
        } else if (MediaFlags.isOnlySecondFlag(mediaType)) {
            return BBAppResource.string(StringResourceIds.media_sdk_library_tip_template_videos, adapter.getItems().size());
        } else {
            return BBAppResource.string(StringResourceIds.media_sdk_library_tip_template_photos, adapter.getItems().size());
        }
    }

    /**
     * Only selects and scrolls to the slot and leaves its media in place; -1 is stored as the
     * selection but skips scrolling.
     */
    public void removeItem(int position) {
        adapter.select(position);
        if (-1 != position) {
            scrollToPosition(position);
        }
    }

    private void scrollToPosition(int position) {
        // Scrolls to the slot, then asks the adapter to rebind that row with a payload.
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        adapter.notifyItemChanged(position, 101);
    }

    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    /**
     * position must be a valid index, since createTemplateEntity reads that slot before
     * replaceItem checks for -1.
     */
    public void replaceMedia(int position, SSZLocalMedia item) {
        if (adapter != null) {
            adapter.replaceItem(position, createTemplateEntity(position, item));
        }
        refreshNextButton();
        updateNextButtonText();
    }

    private SSZAlviZoEntity createTemplateEntity(int position, SSZLocalMedia item) {
        SSZAlviZoEntity entity = new SSZAlviZoEntity();
        entity.setData(item);
        // Reuses the existing slot's rule so that slot's template timing is kept.
        entity.setRule(adapter.getItems().get(position).getRule());
        return entity;
    }

    /**
     * The slot is looked up by path; the position argument is not used. When the path is not
     * found, the index is -1, so clearItem does nothing and no scroll is attempted.
     */
    public void removeMedia(int position, SSZLocalMedia item) {
        if (adapter != null) {
            int index = adapter.findIndex(item.getPath());
            adapter.clearItem(index);
            // The button and label are refreshed even when the path was not found.
            refreshNextButton();
            updateNextButtonText();
            if (-1 != index) {
                scrollToPosition(index);
            }
        }
    }

    @Override
    public void onItemPreview(int position, SSZAlviZoEntity entity) {
        if (galleryManager != null) {
            galleryManager.onItemPreview(position, entity.getData());
        }
    }

    @Override
    public void onItemReplace(int position, SSZAlviZoEntity entity) {
         // Scrolls to the tapped empty slot before forwarding the replace to the controller.
         scrollToPosition(position);
        if (galleryManager != null) {
            galleryManager.onItemReplace(position, entity.getData());
        }
    }

    @Override
    public void onItemDelete(int position, SSZAlviZoEntity entity) {
        // The slot is emptied before the controller is told, and the label and button are
        // refreshed afterwards from the new filled count.
        scrollToPosition(position);
        adapter.clearItem(position);
        if (galleryManager != null) {
            galleryManager.onItemDelete(position, entity.getData());
        }
        updateNextButtonText();
        refreshNextButton();
    }
}
