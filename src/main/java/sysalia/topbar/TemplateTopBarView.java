/*
 * Top bar for template picking with a close area, a pick title and a product title, each
 * forwarding taps to a TemplateTopBarListener when one is set. Construction inflates the layout
 * and binds the child views. setMultiMode switches the title container between two placements:
 * centered with the product title shown, or right of the close area with a 23 dp left margin and
 * the product title hidden. setDefaultTitle cuts the pick title text to maxTitleLength.
 */
package sysalia.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;

import app.media.util.TextShortener;

import app.resource.IdRes;
import app.resource.LayoutRes;

public class TemplateTopBarView extends RelativeLayout implements View.OnClickListener {
    public LinearLayout layoutClose;
    public RobotoTextView titleText;
    public RobotoTextView productTitleText;

    public LinearLayout layoutPickTitle;
    public LinearLayout layoutProductTitle;
    public LinearLayout titleContainer;

    public ImageView titleIcon;

    /**
     * Used only by setDefaultTitle; changing it does not re-truncate text already shown.
     */
    public int maxTitleLength = 10;

    public TemplateTopBarView(Context context) {
        this(context, null);
    }

    public TemplateTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RobotoTextView getAlbumTitleTv() {
        return titleText;
    }

    public void setDefaultTitle(String folderName) {
        titleText.setText(TextShortener.truncateWithEllipsis(folderName, maxTitleLength));
    }

    public final void onCloseClicked() {
        if (null != listener) {
            listener.onClose();
        }
    }

    public final void onPickTitleClicked() {
        if (null != listener) {
            listener.onPickTitleClick();
        }
    }

    public final void onProductTitleClicked() {
        if (null != listener) {
            listener.onProductTitleClick();
        }
    }

    public final void initView(Context context) {
        // With attachToRoot true the layout is added to this view, so the lookups below search its
        // children.
        View view = LayoutInflater.from(context).inflate(LayoutRes.media_sdk_layout_template_top_bar,
                this, true);
        layoutClose = view.findViewById(IdRes.lyt_close);
        layoutPickTitle = view.findViewById(IdRes.lyt_pick_title);
        layoutProductTitle = view.findViewById(IdRes.lyt_product_title);
        titleText = view.findViewById(IdRes.tv_pick_title);
        productTitleText = view.findViewById(IdRes.tv_product_title);
        titleContainer = view.findViewById(IdRes.ll_title_container);
        titleIcon = view.findViewById(IdRes.iv_pick_title);
        // The product label is fixed here, and no method in this class changes it.
        productTitleText.setText("Product");
        // All three containers route through onClick, which matches them by reference.
        layoutClose.setOnClickListener(this);
        layoutPickTitle.setOnClickListener(this);
        layoutProductTitle.setOnClickListener(this);
    }

    public final void enableMultiMode() {
        // The cast assumes the container's parent is a RelativeLayout. RIGHT_OF with anchor 0
        // clears the right-of relation, so the centering rule governs placement.
        LayoutParams titleContainerLayoutParams = (LayoutParams) titleContainer.getLayoutParams();
        titleContainerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleContainerLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
        titleContainerLayoutParams.leftMargin = 0;
        layoutProductTitle.setVisibility(View.VISIBLE);
    }

    public final void disableMultiMode() {
        // CENTER_HORIZONTAL is not removed here, so switching modes in turn leaves both
        // CENTER_HORIZONTAL and RIGHT_OF set on the same params.
        LayoutParams titleContainerLayoutParams = (LayoutParams) titleContainer.getLayoutParams();
        // Anchors the container right of the close area again, replacing the cleared RIGHT_OF
        // rule.
        titleContainerLayoutParams.addRule(RelativeLayout.RIGHT_OF, IdRes.lyt_close);
        // 23 dp is converted to pixels for the current screen density.
        titleContainerLayoutParams.leftMargin = ScreenUtils.dip2px(getContext(), 23.0F);
        layoutProductTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views other than the three containers are ignored.
        if (v == layoutPickTitle) {
            onPickTitleClicked();
        } else if (v == layoutProductTitle) {
            onProductTitleClicked();
        } else if (v == layoutClose) {
            onCloseClicked();
        }
    }

    public void setMultiMode(boolean isEnable) {
        if (isEnable) {
            enableMultiMode();
        } else {
            disableMultiMode();
        }
    }

    public interface TemplateTopBarListener {
        void onClose();

        void onProductTitleClick();

        void onPickTitleClick();
    }

    /**
     * Null until setAlviZoPickTopBarEventListener runs; until then the click helpers do nothing.
     */
    public TemplateTopBarListener listener;

    public void setAlviZoPickTopBarEventListener(TemplateTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Only disables; passing true has no effect. This disables the text view and layoutPickTitle,
     * so title taps no longer reach the listener.
     */
    public void setTitleEnable(boolean enable) {
        if (!enable) {
            titleText.setEnabled(false);
            layoutPickTitle.setEnabled(false);
            // The title icon is hidden as well, and nothing in this class shows it again.
            titleIcon.setVisibility(GONE);
        }
    }
}
