/*
 * Base dialog that hosts a presenter-driven view. onCreate prepares the window and asks the
 * subclass for a presenter through createViewPresenter. It places the presenter's view either
 * directly as content or inside a wrapper LinearLayout, then sizes, positions and dims the window.
 * Subclasses tune the result by overriding the getter hooks and the empty setUpDefault, initUI and
 * initDefault steps, which run in that order around content setup. The presenter held in
 * viewPresenter then receives the dialog's stop, pause, resume, back-press and dismiss events.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pellavio.utils.AppUtils2;
import com.pellavio.utils.ScreenMetrics;

import ui.base.BaseView;

import java.util.List;

public abstract class BaseDialog2<V extends BaseView> extends Dialog implements PresenterFactory<V> {
    public CharSequence title = "";
    /**
     * Assigned in onCreate and null before it; onStop, onPause and onResume call it without a null
     * check, so they rely on onCreate having run.
     */
    public V viewPresenter;
    public Window window;
    /**
     * Kept apart from the Dialog's context. Constructors taking a separate Context pass that
     * Context to Dialog but still record the activity here, which getActivity, dismiss and the
     * presenter's createView use.
     */
    public Activity _activity;
    public LinearLayout llMainDialog;

    public BaseDialog2(Activity activity) {
        // Constructors without a theme argument use FrameItem.BaseDialogTheme.
        super(activity, FrameItem.BaseDialogTheme);
        this._activity = activity;
    }

    public BaseDialog2(Activity activity, CharSequence title) {
        super(activity, FrameItem.BaseDialogTheme);
        this._activity = activity;
        this.title = title;
    }

    public BaseDialog2(Activity activity, Context context) {
        super(context, FrameItem.BaseDialogTheme);
        this._activity = activity;
    }

    public BaseDialog2(Activity activity, Context context, CharSequence title) {
        super(context, FrameItem.BaseDialogTheme);
        this._activity = activity;
        this.title = title;
    }

    public BaseDialog2(Activity activity, int theme) {
        super(activity, theme);
        this._activity = activity;
    }

    public BaseDialog2(Activity activity, Context context, int theme) {
        super(context, theme);
        this._activity = activity;
    }

    public BaseDialog2(Activity activity, int theme, CharSequence title) {
        super(activity, theme);
        this._activity = activity;
        this.title = title;
    }

    public BaseDialog2(Activity activity, Context context, int theme, CharSequence title) {
        super(context, theme);
        this._activity = activity;
        this.title = title;
    }

    public Activity getActivity() {
        return _activity;
    }

    public int getRequestFeature() {
        // Read once in onCreate and passed to requestFeature; the default removes the window
        // title.
        return Window.FEATURE_NO_TITLE;
    }

    public void setUpDefault() {

    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Empty body with no super call, so the dialog contributes no keyboard shortcut groups.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    public int getWidth() {
        // The cast truncates, so a screenWidth of 1081 gives 918.85 and then 918.
        return (int) (ScreenMetrics.getInstance().loadScreenSize().screenWidth * 0.85);
    }

    public int getHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(AppUtils2.getColor(ColorRes.transparent));
    }

    public int getAnim() {
        return FrameItem.AnimationWindowSlideUpDown;
    }

    public boolean showDim() {
        return true;
    }

    public float getDim() {
        return 0.6f;
    }

    public int getPx() {
        return 0;
    }

    public int getPy() {
        return 0;
    }

    public void initDefault() {

    }

    public int getViewBackgroundResource() {
        return DrawableIds.bg_white_border_radius_5;
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPresenter.stop();
    }

    @Override
    public void dismiss() {

        // A failure in presenter teardown or keyboard hiding is printed and swallowed, so the
        // dismissal check below still runs.
        try {
            if (viewPresenter != null) {
                viewPresenter.destroy();
            }
            AppUtils2.hideKeyboard(getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }

        // super.dismiss runs only while AppUtils2 reports the activity as not finishing.
        if(!AppUtils2.isActivityFinishing(getActivity()))
            super.dismiss();

    }

    public int getLayoutStyle() {
        // Read by getLayoutId, which is only consulted when hasParent returns true.
        return 3;
        //1: match_parent
        //2: wrap_content
        //3: wrap_content with padding
    }

    public boolean hasParent() {
        return false;
    }

    public void initUI() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        window = getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // requestFeature comes before any setContentView call below, because Android rejects
        // feature requests once content has been added.
        window.requestFeature(getRequestFeature());
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A value of -1 lets a subclass skip window animations.
        if (getAnim() != -1)
            window.setWindowAnimations(getAnim()); // set animation to dialog
        setUpDefault();
        // Created after setUpDefault and before any content is set, so viewPresenter is still null
        // inside setUpDefault.
        viewPresenter = createViewPresenter();
        if (hasParent()) {
            View root = getLayoutInflater().inflate(getLayoutId(), null);
            llMainDialog = (LinearLayout) root.findViewById(IdRes.llMainDialog);
            // An existing view root is reused rather than creating a second one.
            if (viewPresenter.isUICreated()){
                llMainDialog.addView(viewPresenter.getViewRoot());
            }else {
                llMainDialog.addView(viewPresenter.createView(_activity, null, null));
            }
            llMainDialog.setGravity(getGravity());
            setContentView(root);
        } else {
            if (viewPresenter.isUICreated()){
                setContentView(viewPresenter.getViewRoot());
            }else {
                setContentView(viewPresenter.createView(_activity, null, null));
            }
        }
        initUI();
        // Starts from a copy of the current attributes, so fields not set below keep their values.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.gravity = getGravity();
        params.width = getWidth();
        params.height = getHeight();
        // When showDim is false the dim is 0, whatever getDim returns.
        params.dimAmount = showDim() ? getDim() : 0f;
        // Offsets are written only when at least one is non-zero; two zeros leave x and y as
        // copied.
        if (getPx() != 0 || getPy() != 0) {
            params.x = getPx();
            params.y = getPy();
        }
        window.setAttributes(params);
        window.setBackgroundDrawable(getBackgroundDrawable());
        initDefault();
        viewPresenter.initData();
        // A resource id of 0 skips setting the presenter background.
        if (getViewBackgroundResource() != 0) {
            viewPresenter.setBackgroundResource(getViewBackgroundResource());
        }
    }

    public void onPause() {
        viewPresenter.pause();
    }

    public void onResume() {
        viewPresenter.resume();
    }

    public int getLayoutId() {
        // Style 3, the default, maps to the padded wrap-content layout. Any value outside 1 to 3
        // falls back to the match-parent layout.
        switch (getLayoutStyle()) {
            case 1:
                return LayoutRes.base_dialog_match_parent_layout_1;
            case 2:
                return LayoutRes.base_dialog_wrap_content_layout_1;
            case 3:
                return LayoutRes.base_dialog_wrap_content_has_padding_layout_1;
            default:
                return LayoutRes.base_dialog_match_parent_layout_1;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the value; the Dialog's own setTitle is not called, so no window title is
        // set from here.
        this.title = title;
    }

    @Override
    public void onBackPressed() {
        try {
            // The dialog closes through super only when a presenter exists and handleBackPressed
            // returns true. A false result keeps it open, and an exception is printed and the back
            // press is dropped.
            if (viewPresenter != null && viewPresenter.handleBackPressed()) {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
