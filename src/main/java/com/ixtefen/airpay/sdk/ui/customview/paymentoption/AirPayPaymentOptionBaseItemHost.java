package com.ixtefen.airpay.sdk.ui.customview.paymentoption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the payment option list: it builds its view and binds its data to it.
 */
public abstract class AirPayPaymentOptionBaseItemHost {

    public abstract View createUI(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindData(View view, Context context);
}
