/*
 * Base FrameLayout that inflates the layout named by getLayoutResource into itself. The
 * constructor sets nothing up, so init must run first: it fills context, res, themeId and
 * contentView, and only then calls initViews.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pellavio.utils.ScreenMetrics;

public abstract class BaseCustomView extends FrameLayout {

    public Context context;
    public Resources res;
    public int themeId;
    public View contentView;

    public abstract void initViews();

    public abstract int getLayoutResource();

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        this.context = context;
        this.res = context.getResources();
        themeId = ScreenMetrics.getInstance().loadScreenSize().screenWidth;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with this view as parent for layout params but not attached; addView attaches
        // it, and a second init call would add another copy.
        View view = layoutInflater.inflate(getLayoutResource(), this, false);
        contentView = view;
        addView(view);
        initViews();
    }

}
