package ui.base;

import androidx.fragment.app.FragmentActivity;

/**
 * A view presenter hosted by a FragmentActivity (a fragment-like screen part).
 */
public abstract class FragmentHostView extends BaseView {

    public FragmentHostView(FragmentActivity host) {
        super(host);
    }
}
