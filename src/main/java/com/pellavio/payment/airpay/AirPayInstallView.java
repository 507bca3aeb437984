/*
 * A bottom half-sheet for the install dialog, holding an HTML content area, a continue button and
 * a tooltip row. The dialog reaches these through the getters to set text and click handlers.
 */
package com.pellavio.payment.airpay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellavio.payment.R;
import com.pellavio.utils.AppUtils2;

import ui.HiddenBottomHalfView;

public class AirPayInstallView extends HiddenBottomHalfView {

    private WebView tvAirPayInstallContent;

    private TextView btnContinue;

    private View llAirPayInstallToolTip;

    public WebView getTvAirPayInstallContent() {
        return tvAirPayInstallContent;
    }

    public TextView getBtnContinue() {
        return btnContinue;
    }

    public View getLlAirPayInstallToolTip() {
        return llAirPayInstallToolTip;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.airpay_install_dialog_2;
    }

    /**
     * The fields are assigned only here, so the getters return null until setupView has run.
     */
    @Override
    public void setupView() {
        super.setupView();
        // Caps the sheet at 70% of screen height; for example, a 2000 px screen gives 1400 px. The
        // cast drops any fraction.
        setMaxHeight((int) (AppUtils2.getScreenHeight() * 0.7));
        tvAirPayInstallContent = view.findViewById(R.id.tvAirPayInstallContent);
        btnContinue = view.findViewById(R.id.btnContinue);
        llAirPayInstallToolTip = view.findViewById(R.id.llAirPayInstallToolTip);
        // A transparent WebView background lets the sheet's own background show behind the HTML.
        tvAirPayInstallContent.setBackgroundColor(AppUtils2.getColor(R.color.transparent));
        ((TextView) view.findViewById(R.id.txt_not_sure_how_to_sign_up_for_airpay)).setText(AppUtils2.getString(R.string.txt_not_sure_how_to_sign_up_for_airpay));
    }

    public AirPayInstallView(Context context) {
        super(context);
    }

    public AirPayInstallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AirPayInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
