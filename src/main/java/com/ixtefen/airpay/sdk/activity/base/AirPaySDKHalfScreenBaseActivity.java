/*
 * Bottom-sheet style base activity. onCreate inflates a shared frame, optionally colours the
 * status bar, wires the left and right action controls and the content container to overridable
 * hooks, and inflates the subclass layout into the container. It then slides the sheet up and
 * calls onShowUpAnimationFinish when the slide ends. Closing through the left action or back
 * records a canceled error result, slides the sheet down, and finishes with no window animation.
 * Subclasses supply the title, content layout and setup through abstract methods.
 */
package com.ixtefen.airpay.sdk.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.utils.AirPayKeyBoardUntils;

public abstract class AirPaySDKHalfScreenBaseActivity extends AirPaySDKBaseActivity {

    /**
     * A value of -1 means the status bar is left as the theme sets it.
     */
    public int mStatusBarColor;

    private ImageView mIvActionLeft, mIvActionRight;
    private TextView mTvActionLeft, mTvActionRight;

    private View mHalfScreenLayoutContainer;

    /**
     * This makes repeated close requests, such as a double tap or back during the slide, run the
     * exit animation and finish only once.
     */
    private boolean mIsActivityFinishing = false;

    /**
     * No auth-method token is packed, so the target's base onCreate sets mAuthMethodToken to "".
     */
    public static Intent composeIntent(Activity pFromActivity, String pPartnerId, String pSignature, String pUserToken, int statusBarColor, Class pTargetActivityClass){
        Intent intent = AirPaySDKBaseActivity.composeBasicIntent(pFromActivity, pPartnerId, pSignature, pUserToken, pTargetActivityClass);
        intent.putExtra(STATUS_BAR_COLOR_EXTRA, statusBarColor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set and the colour read before initView, which looks up views in this
        // layout and checks mStatusBarColor.
        setContentView(R.layout.airpay_activity_half_screen_base);
        mStatusBarColor = getIntent().getIntExtra(STATUS_BAR_COLOR_EXTRA, -1);
        initView();
    }

    private void initView() {
        if (mStatusBarColor != -1) {
            Window window = this.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(mStatusBarColor);
        }
        mTvActionLeft = (TextView) findViewById(R.id.airpay_tv_action_left);
        mIvActionLeft = (ImageView) findViewById(R.id.airpay_img_action_left);
        mIvActionRight = (ImageView) findViewById(R.id.airpay_img_action_right);
        mTvActionRight = (TextView) findViewById(R.id.airpay_tv_action_right);

        final TextView tvTitle = (TextView) findViewById(R.id.airpay_action_tv_title);
        tvTitle.setText(getTitleStringId());

        // The image and text variant of each side share one handler, so whichever variant the
        // setters make visible triggers the same hook.
        mTvActionLeft.setOnClickListener(v -> onActionLeftCalled());
        mIvActionLeft.setOnClickListener(v -> onActionLeftCalled());
        mTvActionRight.setOnClickListener(v -> onActionRightCalled());
        mIvActionRight.setOnClickListener(v -> onActionRightCalled());

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.airpay_ll_content_container);
        // The content is inflated without a parent, so its root's layout attributes are not
        // applied, and addView gives it the container's default parameters.
        final View contentView = getLayoutInflater().inflate(getContentLayoutId(),null);
        contentLayout.addView(contentView);
        contentLayout.setOnClickListener(v -> onLayoutContentClick());
        // initContentView runs after the content is attached, so subclasses can find their own
        // views inside it.
        initContentView();

        mHalfScreenLayoutContainer = findViewById(R.id.airpay_half_layout_container);

        //Avoid keyboard to cover the layout
        AirPayKeyBoardUntils.hide(AirPaySDKHalfScreenBaseActivity.this);

        // The listener is attached just after the animation starts, but the animation advances on
        // later frames, so onAnimationEnd still reaches onShowUpAnimationFinish.
        Animation slideFromBottom = AnimationUtils.loadAnimation(this, R.anim.airpay_slide_in_from_bottom);
        mHalfScreenLayoutContainer.startAnimation(slideFromBottom);
        slideFromBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                onShowUpAnimationFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void finishActivityWithAnimation(){

        if(!mIsActivityFinishing) {
            AirPayKeyBoardUntils.hide(AirPaySDKHalfScreenBaseActivity.this);
            mIsActivityFinishing = true;
            Animation sliderToBottom = AnimationUtils.loadAnimation(this, R.anim.airpay_slide_out_to_bottom);
            // Fill-after keeps the sheet at its slid-out position until finish() takes effect,
            // instead of snapping back up.
            sliderToBottom.setFillAfter(true);
            sliderToBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    AirPaySDKHalfScreenBaseActivity.this.finish();
                    // Eliminate the 'close' animation.
                    AirPaySDKHalfScreenBaseActivity.this.overridePendingTransition(0, 0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mHalfScreenLayoutContainer.startAnimation(sliderToBottom);
        }
    }

    /**
     * getTitleStringId gives the title string resource, and getContentLayoutId gives the layout
     * inflated into the container. initContentView runs after that inflation, and
     * onShowUpAnimationFinish runs once the slide-in ends.
     */
    public abstract int getTitleStringId();
    public abstract int getContentLayoutId();
    public abstract void initContentView();
    public abstract void onShowUpAnimationFinish();

    /**
     * The default left action cancels with the current mErrorCode and then animates the sheet out.
     */
    public void onActionLeftCalled(){
        setUpErrorReturned();
        finishActivityWithAnimation();
    }
    /**
     * The right action and content-area taps do nothing unless a subclass overrides them.
     */
    public void onActionRightCalled(){}
    public void onLayoutContentClick(){}

    /**
     * This replaces the base behaviour of finishing immediately. The result is the same canceled
     * one, but the sheet slides out before finishing.
     */
    @Override
    public void onBackPressed(){
        setUpErrorReturned();
        finishActivityWithAnimation();
    }


    /**
     * These setters use views looked up in initView, so they work only after this class's onCreate
     * has run. Each shows one variant of a control and hides the other.
     */
    public final void setLeftText(int stringId){
        mIvActionLeft.setVisibility(View.GONE);
        mTvActionLeft.setVisibility(View.VISIBLE);
        mTvActionLeft.setText(stringId);
    }

    public final void setLeftImage(int resId){
        mTvActionLeft.setVisibility(View.GONE);
        mIvActionLeft.setVisibility(View.VISIBLE);
        mIvActionLeft.setImageResource(resId);
    }

    public final void setRightImage(int resId){
        mIvActionRight.setVisibility(View.VISIBLE);
        mTvActionRight.setVisibility(View.GONE);
        mIvActionRight.setImageResource(resId);
    }

    public final void hideRightAction(){
        mIvActionRight.setVisibility(View.GONE);
        mTvActionRight.setVisibility(View.GONE);
    }

    /**
     * Both variants are toggled, so the state holds whichever one is visible.
     */
    public final void setActionRightEnable(boolean isEnabled){
        mIvActionRight.setEnabled(isEnabled);
        mTvActionRight.setEnabled(isEnabled);
    }
}
