/*
 * Shows a non-cancelable invitation dialog built from an OpenInAppModel, which the launching
 * intent carries under NotifyExtras.extraMsgInviteGroup. The dialog displays the model's sender
 * and restaurant names. Join posts an InviteEvent with the model on the shared event bus, then
 * closes the dialog and finishes the activity. Reject only closes and finishes. The activity also
 * handles InviteEvent itself by showing a dialog for the event's model. finish, and every
 * transition, run with no animation.
 */
package com.pellavio.deliverynow.deliverynow.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseHeaderFooterFragment;
import app.common.BaseActivityPresenter;
import app.notify.NotifyExtras;
import app.resources.DrawableIds;
import res.LayoutIds;
import app.resources.StringResourceIds;
import res.ViewIds;
import com.pellavio.common.model.OpenInAppModel;
import com.pellavio.common.utils.FrbSourceTrackingManager;
import com.pellavio.deliverynow.common.tracking.ScreenSectionNames;
import com.pellavio.utils.AppUtils2;
import event.bus.EventManagerHolder;
import event.bus.FoodyEvent;
import ui.base.FragmentHostView;
import ui.base2.BaseActivity;

public class InviteJoinGroupActivity extends BaseActivity {

    /**
     * Single-method callback, passed as a lambda, that the dialog's join button invokes.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * A non-static inner class, so each dialog keeps a reference to this activity. initUI assigns
     * the four view fields, and initEvents and initData read them, so both depend on initUI having
     * run first.
     */
    public class JoinGroupDialog extends BaseActivityPresenter<BaseHeaderFooterFragment> {

        public View btnJoin;
        public View btnReject;
        public TextView tvResName;
        public TextView tvInvite;
        public ActionCallback joinCallback;

        public String senderName;
        public String restaurantName;

        /**
         * The callback may be null, in which case the join button does nothing.
         */
        public JoinGroupDialog(FragmentActivity activity, String senderName, String restaurantName, ActionCallback callback) {
            super(activity);
            this.senderName = senderName;
            this.restaurantName = restaurantName;
            this.joinCallback = callback;
        }

        @Override
        public BaseHeaderFooterFragment createViewPresenter() {

            return new BaseHeaderFooterFragment(getActivity()) {
                @Override
                public FragmentHostView createPresenter() {
                    return new FragmentHostView((FragmentActivity) getActivity()) {
                        @Override
                        public int layoutId() {
                            return LayoutIds.dn_group_order_request_dialog;
                        }

                        @Override
                        public void initUI(View view) {
                            btnJoin = findViewById(view, ViewIds.btn_join);
                            btnReject = findViewById(view, ViewIds.btn_reject);
                            tvInvite = (TextView) findViewById(view, ViewIds.tv_invite);
                            tvResName = (TextView) findViewById(view, ViewIds.tv_res_name);
                        }

                        @Override
                        public void initEvents() {
                            btnJoin.setOnClickListener(v -> onJoinClick(v));
                            btnReject.setOnClickListener(v -> onRejectClick(v));
                        }

                        @Override
                        public void initData() {
                            tvResName.setText(restaurantName);
                            // String.format fills the localized template with senderName, and the
                            // result is parsed as HTML, so markup in the template is rendered as
                            // styling rather than shown as text.
                            tvInvite.setText(Html.fromHtml(String.format(AppUtils2.getString(StringResourceIds.text_invited_join_group_order), senderName)));
                        }

                        private void onJoinClick(View view) {
                            if (joinCallback != null) {
                                joinCallback.onAction();
                            }
                        }

                        private void onRejectClick(View view) {
                            // Reject posts no event: it only closes the dialog and finishes the
                            // host activity.
                            JoinGroupDialog.this.dismiss();
                            getActivity().finish();
                        }
                    };
                }
            };
        }

        @Override
        public Drawable getBackgroundDrawable() {
            return AppUtils2.getDrawable(DrawableIds.bg_white_border_radius_5);
        }

        @Override
        public int getViewBackgroundResource() {
            return DrawableIds.bg_transparent;
        }

        @Override
        public int getWidth() {
            // 80% of the screen width, truncated by the cast. For example, 1080 px gives 864.
            return (int) (AppUtils2.getScreenWidth() * 0.8);
        }

        @Override
        public int getPy() {
            // 20% of the screen height, truncated by the cast. For example, 1920 px gives 384,
            // paired with the top gravity below.
            return (int) (AppUtils2.getScreenHeight() * 0.2);
        }

        @Override
        public int getGravity() {
            return Gravity.TOP;
        }
    }

    /**
     * Holds the current dialog so it can be dismissed on join, when onStart replaces it, and in
     * onDestroy. It stays null until a dialog is first created.
     */
    public JoinGroupDialog joinDialog;

    /**
     * Posts the model as an InviteEvent on the shared event bus, then closes the dialog and the
     * activity.
     */
    private void joinGroup(OpenInAppModel groupModel) {
        EventManagerHolder.getInstance().post(new InviteEvent(groupModel));
        joinDialog.dismiss();
        finish();
    }

    private void showDialog(OpenInAppModel groupModel) {
        joinDialog = new JoinGroupDialog(this, groupModel.getExtraField("sender_name"), groupModel.getExtraField("restaurant_name"), () -> {
            joinGroup(groupModel);
        });
        // Not cancelable, so back presses and outside taps leave it open, and only join or reject
        // close it.
        joinDialog.setCancelable(false);
        joinDialog.show();
    }

    @Override
    public void onFoodyEvent(FoodyEvent foodyEvent) {
        // An InviteEvent reaching this activity shows a dialog for its payload, and every other
        // event goes to the base class. runOnUiThread runs the dialog code on the main thread,
        // immediately if it is already there.
        if (foodyEvent instanceof InviteEvent) {
            OpenInAppModel groupModel = (OpenInAppModel) (foodyEvent.getData());
            if (groupModel != null) {
                runOnUiThread(() -> showDialog(groupModel));
            }
        } else {
            super.onFoodyEvent(foodyEvent);
        }
    }

    /**
     * The dialog is built in onStart, not onCreate, so each return to the foreground creates and
     * shows a new dialog. A previous dialog that is still showing is dismissed before it is replaced.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // A missing extra gives null, and the else branch then finishes the activity without
        // showing anything.
        OpenInAppModel groupModel = (OpenInAppModel) (intent.getSerializableExtra(NotifyExtras.extraMsgInviteGroup));
        if (groupModel != null) {
            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.dismiss();
            }
            joinDialog = new JoinGroupDialog(this, groupModel.getExtraField("sender_name"), groupModel.getExtraField("restaurant_name"), () -> {
                joinFromNotification(groupModel);
            });
            joinDialog.setCancelable(false);
            joinDialog.show();
        } else {
            finish();
        }
    }

    /**
     * A non-static inner class, so each event keeps a reference to the activity that created it.
     */
    public class InviteEvent extends FoodyEvent<OpenInAppModel> {

        public InviteEvent(OpenInAppModel data) {
            super(data);
        }
    }

    /**
     * Same steps as joinGroup: the event is posted first, then the dialog is dismissed and the
     * activity finishes.
     */
    private void joinFromNotification(OpenInAppModel groupModel) {
        EventManagerHolder.getInstance().post(new InviteEvent(groupModel));
        joinDialog.dismiss();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passes zero for both animations, and the overridePendingTransition override below would
        // force zero anyway.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initWithBundle(Bundle bundle) {

    }

    @Override
    public FrbSourceTrackingManager.ScreenNames.SectionName getSectionName() {
        return ScreenSectionNames.joinGroup;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.dn_invite_join_group_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (joinDialog != null) {
            if (joinDialog.isShowing()) {
                joinDialog.dismiss();
            }
        }
    }

    // Always disables transition animations, whatever is requested
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(0, 0);
    }
}
