/*
 * Shows a full-screen, bottom-anchored, transparent dialog asking the user to install or update
 * the wallet app. Its inner presenter inflates a layout holding an AirPayInstallView. In initData
 * it wires the view's buttons and chooses install or update text from the code given to the
 * constructor. Hiding the half-view dismisses the dialog and reports
 * onAirPaySdkRequireUpdateApp(true) to the listener, if there is one.
 */
package com.pellavio.payment.airpay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pellavio.payment.R;
import com.pellavio.utils.AppUtils2;
import com.pellavio.utils.FoodySettings;
import com.ixtefen.airpay.sdk.helper.AirPayUtils;

import appconfig2.AppConfig;

import app.common.BaseDialog2;

import ui.base.BaseView;

public class AirPayInfoInstallDialog extends BaseDialog2<AirPayInfoInstallDialog.AirPayWebViewInstallDialogPresenter> {

    /**
     * This is null when PaymentUtils shows the dialog after a failed bridge launch.
     */
    private AirPayErrorCodeUtils.AirPaySdkErrorListener listener;
    /**
     * Only compared with 100, to choose install versus update wording.
     */
    private int airPayCode;

    public AirPayInfoInstallDialog(Activity context, AirPayErrorCodeUtils.AirPaySdkErrorListener listener, int airPayCode) {
        super(context);
        this.listener = listener;
        this.airPayCode = airPayCode;
    }

    @Override
    public AirPayWebViewInstallDialogPresenter createViewPresenter() {
        return new AirPayWebViewInstallDialogPresenter(getActivity());
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getViewBackgroundResource() {
        return R.color.transparent;
    }

    @Override
    public int getLayoutStyle() {
        return 1;
    }


    /**
     * Non-static so it can reach the dialog's listener, airPayCode and dismiss.
     */
    public class AirPayWebViewInstallDialogPresenter extends BaseView {

        public AirPayInstallView haftview;

        public AirPayWebViewInstallDialogPresenter(Activity context) {
            super(context);
        }

        @Override
        public int layoutId() {
            return R.layout.airpay_install_dialog_hidden_controller;
        }

        @Override
        public int getLayoutStyle() {
            return 4;
        }

        @Override
        public void initUI(View containerView) {
            // Must run before handleBackPressed and initData, which both dereference haftview.
            haftview = findViewById(containerView, R.id.haftview);
        }

        @Override
        public boolean handleBackPressed() {
            // The half-view decides whether the back press is consumed.
            return haftview.handleBackPressed();
        }

        @Override
        public void initEvents() {

        }

        @Override
        public void initData() {
            // Dismisses first, then signals that an update is required. In the bridge activity
            // that signal finishes the activity.
            haftview.setHiddenBottomHaftViewListener(() -> {
                AirPayInfoInstallDialog.this.dismiss();
                if (AirPayInfoInstallDialog.this.listener != null)
                    AirPayInfoInstallDialog.this.listener.onAirPaySdkRequireUpdateApp(true);
            });
            haftview.getBtnContinue().setOnClickListener(v -> {
                // Debug builds open a build-download page instead of a store listing.
                if (AppConfig.getInstance().isDebuggable()) {
                    AppUtils2.openUrl(getActivity(), "http://demoapi.example/apk/jenkins-build/apk/");
                } else {
                    // Store region 1 for Thailand, 2 otherwise.
                    if (FoodySettings.getDefaultInstance().isThailand()) {
                        AirPayUtils.openStore(getActivity(), 1);
                    } else {
                        AirPayUtils.openStore(getActivity(), 2);
                    }
                }
            });
            haftview.getLlAirPayInstallToolTip().setOnClickListener(v -> {
                // The tooltip URL is a string resource with a Thailand-specific variant.
                String airPayToolTipUrl = AppUtils2.getString(FoodySettings.getDefaultInstance().isThailand() ? R.string.airpay_install_tooltip_th : R.string.airpay_install_tooltip);
                AppUtils2.openUrl(getActivity(), airPayToolTipUrl);
            });
            // Code 100 shows install text and button. Any other code, such as 101, shows update
            // text.
            if (airPayCode == AirPayConst.getRequestAccountLinkNotFoundCode()) {
                // The content is HTML loaded into a WebView, so the string resource may carry
                // markup.
                haftview.getTvAirPayInstallContent().loadData(AppUtils2.getString(R.string.airpay_havenot_install), "text/html; charset=UTF-8", "UTF-8");
                haftview.getBtnContinue().setText(AppUtils2.getString(R.string.L_ACTION_INSTALL));
                haftview.show(AppUtils2.getString(R.string.title_airpay_install));
            } else {
                haftview.getTvAirPayInstallContent().loadData(AppUtils2.getString(R.string.txt_airpay_payment_version_error), "text/html; charset=UTF-8", "UTF-8");
                haftview.getBtnContinue().setText(AppUtils2.getString(R.string.L_ACTION_UPDATE));
                haftview.show(AppUtils2.getString(R.string.title_airpay_update));
            }
        }
    }
}
