package com.ixtefen.airpay.sdk.ui.customview.paymentoption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.data.AirPayPaymentOptionData;
import com.ixtefen.airpay.sdk.helper.AirPayImageHelper;

/**
 * A payment channel row: icon, name, description and a mark when it is the selected option.
 * Unavailable channels are shown disabled.
 */
public class AirPayPaymentOptionItemHost extends AirPayPaymentOptionBaseItemHost {

    private final AirPayPaymentOptionData mData;
    private final boolean mSelected;

    public AirPayPaymentOptionItemHost(AirPayPaymentOptionData data, boolean isSelected) {
        mData = data;
        mSelected = isSelected;
    }

    public AirPayPaymentOptionData getData() {
        return mData;
    }

    @Override
    public View createUI(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.airpay_payment_option_item_view, parent, false);
    }

    @Override
    public void onBindData(View view, Context context) {
        TextView name = view.findViewById(R.id.airpay_txt_channel_name);
        TextView description = view.findViewById(R.id.airpay_txt_description);
        ImageView icon = view.findViewById(R.id.airpay_img_channel_icon);
        ImageView selection = view.findViewById(R.id.airpay_img_selection);
        if (name != null) {
            name.setText(mData.getName());
        }
        if (description != null) {
            description.setText(mData.getDescription());
        }
        if (icon != null) {
            AirPayImageHelper.getInstance().loadImage(icon, mData.getIcon());
        }
        if (selection != null) {
            selection.setVisibility(mSelected ? View.VISIBLE : View.INVISIBLE);
        }
        view.setEnabled(!mData.isUnavailable());
    }
}
