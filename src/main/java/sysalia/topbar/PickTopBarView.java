/*
 * Top bar for a media picker, with a close area and a title area whose taps are forwarded to a
 * TopBarCallback, plus a title label and icon. The constructors inflate the layout and bind the
 * child views, so the setters can be used right after construction. setGlobalConfig chooses the
 * close icon from the integration type and fills the title from the album folder name or the media
 * type, cut to maxTitleLength.
 */
package sysalia.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;

import app.media.util.MediaConfigUtils;
import app.media.util.TextShortener;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

public class PickTopBarView extends RelativeLayout implements View.OnClickListener {

    public SSZMediaGlobalConfig globalConfig;

    public LinearLayout layoutClose;

    public RobotoTextView titleText;

    public LinearLayout layoutPickTitle;

    public ImageView titleIcon;
    public ImageView closeIcon;

    /**
     * Read only when setGlobalConfig sets the title; changing it later does not re-truncate text
     * already shown.
     */
    public int maxTitleLength = 10;

    public PickTopBarView(Context context) {
        this(context, null);
    }

    public PickTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void onCloseClicked() {
        if (null != callback) {
            callback.onClose();
        }
    }

    public final void onTitleClicked() {
        if (null != callback) {
            callback.onTitleClick();
        }
    }

    public final void initView(Context context) {
        // With attachToRoot true the layout is added to this view and inflate returns this view,
        // so the lookups below search its new children.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.sysalia_layout_pick_top_bar,
                this, true);
        layoutClose = rootView.findViewById(IdRes.lyt_close);
        layoutPickTitle = rootView.findViewById(IdRes.lyt_pick_title);
        titleText = rootView.findViewById(IdRes.tv_pick_title);
        titleIcon = rootView.findViewById(IdRes.iv_pick_title);
        closeIcon = rootView.findViewById(IdRes.iv_close);
        // Only the two container layouts get this as listener, and onClick tells them apart by
        // reference.
        layoutClose.setOnClickListener(this);
        layoutPickTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == layoutClose) {
            onCloseClicked();
        } else if (v == layoutPickTitle) {
            onTitleClicked();
        }
    }

    public void setGlobalConfig(SSZMediaGlobalConfig config) {
        this.globalConfig = config;
        // Integration type 2 selects the gray close drawable; every other value selects the red
        // back drawable.
        if (config.getGeneralConfig().getIntegrationType() == 2) {
            closeIcon.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_ic_close_gray));
        } else {
            closeIcon.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_ic_library_back_red));
        }
        // A non-empty folder name wins; a null or empty one falls back to the title for the
        // album's media type, and both are shortened by TextShortener to maxTitleLength.
        if (!TextUtils.isEmpty(globalConfig.getAlbumConfig().getAlbumFolderName())) {
            titleText.setText(TextShortener.truncateWithEllipsis(globalConfig.getAlbumConfig().getAlbumFolderName(), maxTitleLength));
        } else {
            titleText.setText(TextShortener.truncateWithEllipsis(MediaConfigUtils.getTitle(config.getAlbumConfig().getMediaType()), maxTitleLength));
        }
    }

    public RobotoTextView getTitleTv() {
        return titleText;
    }

    /**
     * Null until setMediaPickTopBarCallback is called; until then the click helpers do nothing.
     */
    public TopBarCallback callback;

    public interface TopBarCallback {
        void onTitleClick();

        void onClose();
    }

    public void setMediaPickTopBarCallback(TopBarCallback callback) {
        this.callback = callback;
    }

    public void setTitleEnable(boolean enable) {
        // Only disables; passing true changes nothing. The disabled title container no longer
        // delivers taps to onClick, and the title icon stays hidden.
        if (!enable) {
            layoutPickTitle.setEnabled(false);
            titleIcon.setVisibility(GONE);
        }
    }
}
