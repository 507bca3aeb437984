/*
 * A LinearLayout that inflates a bottom-menu layout holding an icon and a marquee-capable text
 * view. Callers switch the text between two display modes. updateContent and setContent show
 * resource text ellipsized at the end and shrink it to fit two lines within a 45dp height.
 * setContentAsMarquee shows a raw string on a single scrolling line with fading edges.
 */
package app.media.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.widget.SSZMarqueeTextView;

import app.media.util.TextViewUtils;

import app.resource.IdRes;
import app.resource.LayoutRes;

public class BottomMenuView extends LinearLayout {
    private ImageView iconView;
    private SSZMarqueeTextView contentView;

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the returned view this layout itself, so the
        // lookups search its new children.
        View view = inflater.inflate(LayoutRes.media_sdk_layout_bottom_menu, this, true);
        iconView = view.findViewById(IdRes.iv_icon);
        contentView = view.findViewById(IdRes.tv_content);
    }

    public void setIcon(int resId) {
        iconView.setBackground(BBAppResource.drawable(resId));
    }

    public void updateContent(int iconRes, int textRes) {
        // Turns off the fading edge that setContentAsMarquee enables, so ellipsized text does not
        // fade.
        contentView.setHorizontalFadingEdgeEnabled(false);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        iconView.setBackground(BBAppResource.drawable(iconRes));
        contentView.setText(BBAppResource.string(textRes));
        TextViewUtils.shrinkTextToLines(contentView, ScreenUtils.dip2px(getContext(), 45.0F), 2);
    }

    public void setContentAsMarquee(String str) {
        contentView.setHorizontalFadingEdgeEnabled(true);
        contentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView only scrolls as a marquee in single-line mode, so this is needed for the
        // MARQUEE ellipsize to take effect.
        contentView.setSingleLine(true);
        contentView.setText(str);
    }

    public void setContent(int resId) {
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setText(BBAppResource.string(resId));
        TextViewUtils.shrinkTextToLines(contentView, ScreenUtils.dip2px(getContext(), 45.0F), 2);
    }
}
