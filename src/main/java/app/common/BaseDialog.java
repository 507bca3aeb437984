/*
 * Base for dialogs whose content and lifecycle are delegated to a presenter obtained from
 * createViewPresenter. onCreate sets up the window, creates the presenter, gives it the activity,
 * and uses its view as the content. It then applies the size, gravity, dim and background from
 * overridable getters, and finally calls initData. onStop and dismiss forward to the presenter's
 * stop and destroy, and subclasses must supply getWidth.
 */
package app.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pellavio.utils.AppUtils2;

import java.util.List;

import androidx.appcompat.app.AppCompatDialog;
import ui.base.BaseView;

public abstract class BaseDialog<V extends BaseView> extends AppCompatDialog implements PresenterFactory<V> {

    public CharSequence title = "";
    public V presenter;
    public Activity activity;
    public Window window;

    public BaseDialog(Activity activity) {
        super(activity, FrameItem.BaseDialogTheme);
        this.activity = activity;
    }
    @Override
    public void dismiss() {
        // Presenter teardown and keyboard hiding are wrapped so that an exception there still
        // reaches the dismissal check below.
        try {
            if (presenter != null) {
                presenter.destroy();
            }
            AppUtils2.hideKeyboard(this.getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dialog is not dismissed through the superclass while its activity is finishing.
        if (!AppUtils2.isActivityFinishing(this.getActivity())) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        window = getWindow();
        // Android requires window features to be requested before content is added, so this comes
        // before super.onCreate and setContentView.
        window.requestFeature(getWindowFeature());
        super.onCreate(savedInstanceState);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A style of 0 keeps the theme's own window animation.
        if (getAnimationStyle() != 0) {
            window.setWindowAnimations(getAnimationStyle());
        }
        presenter = createViewPresenter();
        presenter.setActivity(activity);
        View view = presenter.createView(activity, null, null);
        if (view != null) {
            setContentView(view);
        }

        // Current attributes are copied so only these fields change; with defaults the dialog is
        // centered, wraps its height and dims behind to 0.6, or to 0 when isDimEnabled returns
        // false.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.gravity = getGravity();
        lp.width = getWidth();
        lp.height = getHeight();
        lp.dimAmount = isDimEnabled() ? getDimAmount() : 0;
        window.setAttributes(lp);
        if (getBackgroundDrawable() != null) {
            window.setBackgroundDrawable(getBackgroundDrawable());
        }
        // Data loading starts only after the view and window are fully configured.
        presenter.initData();
    }

    public int getAnimationStyle() {
        return FrameItem.AnimationWindowSlideUpDown;
    }

    public Drawable getBackgroundDrawable() {
        return AppUtils2.getDrawable(DrawableIds.bg_white_border_radius_5);
    }

    public float getDimAmount() {
        return 0.6F;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Goes straight into the window's width, so it may be pixels or a LayoutParams constant.
     */
    public abstract int getWidth();

    public boolean isDimEnabled() {
        return true;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getWindowFeature() {
        return Window.FEATURE_NO_TITLE;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stored; the superclass is not called, so no window title is shown.
        this.title = title;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on the presenter assigned in onCreate.
        presenter.stop();
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    public Activity getActivity() {
        return activity;
    }
}
