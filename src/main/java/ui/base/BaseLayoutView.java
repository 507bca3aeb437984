package ui.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view presenter over a view that already exists (no layout to inflate): that view is its root.
 */
public abstract class BaseLayoutView extends BaseView {

    private final View layout;

    public BaseLayoutView(Activity activity, View layout) {
        super(activity);
        this.layout = layout;
    }

    @Override
    protected View onCreateRootView(ViewGroup parent) {
        return layout;
    }
}
