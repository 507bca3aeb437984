/*
 * A BaseView built with a null argument that also implements View.OnClickListener.
 */
package widget2;

import android.view.View;

import ui.base.BaseView;

public class ClickableItemView extends BaseView implements View.OnClickListener{
    protected ClickableItemView() {
        super(null);
    }
}
