/*
 * Lists the user's payment options and lets them switch the active one. After the show-up
 * animation ends, it posts to get_payment_options and rebuilds the list with the server's selected
 * option marked. Tapping an available row marks it and, when it has a non-empty id, posts that id
 * to change_payment_option. On success the screen closes with RESULT_OK and no data.
 * payPaymentOptionDataList holds the server rows, mHosts holds one view host per row in the same
 * order and is the same list object the adapter reads, and mSelectedOptionId holds the id shown as
 * selected. Both requests carry the request_time passed in the starting intent.
 */
package com.ixtefen.airpay.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixtefen.airpay.sdk.AirPay;
import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.activity.base.AirPaySDKHalfScreenBaseActivity;
import com.ixtefen.airpay.sdk.data.AirPayPaymentOptionData;
import com.ixtefen.airpay.sdk.helper.AirPayErrorMessageDisplayHelper;
import com.ixtefen.airpay.sdk.network.request.AirPayRequest;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestImpl;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayGetPaymentOptionResponse;
import com.ixtefen.airpay.sdk.ui.customview.paymentoption.AirPayPaymentOptionBaseItemHost;
import com.ixtefen.airpay.sdk.ui.customview.paymentoption.AirPayPaymentOptionItemHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AirPayChangePaymentOptionActivity extends AirPaySDKHalfScreenBaseActivity {
    private List<AirPayPaymentOptionBaseItemHost> mHosts = new ArrayList<>();
    public List<AirPayPaymentOptionData> payPaymentOptionDataList;
    private ListView mLvPaymentOption;
    private BPPaymentOptionsAdapter mAdapter;
    /**
     * Starts empty, so nothing counts as selected until the first updateUI call.
     */
    private String mSelectedOptionId = "";

    /**
     * Stays -1 when the starting intent has no request_time_extra, and is then sent as -1.
     */
    private long mRequestTime = -1;

    @Override
    public int getTitleStringId() {
        return R.string.airpay_label_change_payment_option;
    }

    private String generateRequestBody(String optionId) {
        JSONObject object = new JSONObject();
        try {
            int partner_id = Integer.parseInt(mPartnerId);
            object.put("signature", mSignature);
            object.put("user_token", mUserToken);
            object.put("partner_id", partner_id);
            object.put("request_time", mRequestTime);
            // The get request passes "", and TextUtils.isEmpty treats "" and null alike, so
            // option_id is left out of that body.
            if (!TextUtils.isEmpty(optionId)) {
                object.put("option_id", optionId);
            }
            // Sends only the language part of the default locale, for example "en" for en_US.
            object.put("lang_code", Locale.getDefault().getLanguage());
        } catch (Exception ignored) {

        }
        return object.toString();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.airpay_activity_payment_option;
    }

    private void initView() {
        mRequestTime = getIntent().getLongExtra("request_time_extra", -1);

        mLvPaymentOption = (ListView) findViewById(R.id.airpay_lv_payment_options);
        // The adapter is given the activity's own mHosts list, so updateUI's in-place clear and
        // refill plus notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new BPPaymentOptionsAdapter(this, mHosts);
        mLvPaymentOption.setAdapter(mAdapter);

        mLvPaymentOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position also indexes payPaymentOptionDataList because updateUI adds exactly one
                // host per data entry, in order. Rows exist only after the option list has
                // arrived.
                if (!payPaymentOptionDataList.get(position).isUnavailable()) {
                    updateUI(payPaymentOptionDataList.get(position).getOptionId());
                    // An option with a null or empty id is still shown as selected, but no change
                    // request is sent.
                    if (!TextUtils.isEmpty(mSelectedOptionId)) {
                        sendChangePaymentOptionRequest();
                    }
                }
            }
        });
    }

    @Override
    public void initContentView() {
        initView();
    }

    private AirPayRequestResponseListener getPaymentOptionResponse = new AirPayRequestResponseListener() {
        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {
                if (response instanceof AirPayGetPaymentOptionResponse) {
                    payPaymentOptionDataList = ((AirPayGetPaymentOptionResponse) response).getPaymentOptionList();
                    // With a null list, updateUI is skipped, so mHosts stays empty and the list
                    // shows no rows.
                    if (payPaymentOptionDataList != null) {
                        // The server's selected id may be null, in which case updateUI marks no
                        // row.
                        updateUI((((AirPayGetPaymentOptionResponse) response).getSelectedOption()));
                    }
                }
            } else {
                String error = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayChangePaymentOptionActivity.this, response.getCode());
                Toast.makeText(AirPayChangePaymentOptionActivity.this, error, Toast.LENGTH_SHORT).show();
                mErrorCode = response.getCode();
            }
        }

        @Override
        public void onRequestFailure() {
            _hideOp();
            String error = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayChangePaymentOptionActivity.this, 10001);
            Toast.makeText(AirPayChangePaymentOptionActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    };

    private AirPayRequestResponseListener changePaymentOptionResponse = new AirPayRequestResponseListener() {
        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {
                // The caller learns only that the change succeeded and must fetch fresh details
                // itself.
                setResult(RESULT_OK);
                finishActivityWithAnimation();
            } else {
                String error = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayChangePaymentOptionActivity.this, response.getCode());
                Toast.makeText(AirPayChangePaymentOptionActivity.this, error, Toast.LENGTH_SHORT).show();
                mErrorCode = response.getCode();
            }
        }

        @Override
        public void onRequestFailure() {
            _hideOp();
            String error = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayChangePaymentOptionActivity.this, 10001);
            Toast.makeText(AirPayChangePaymentOptionActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs once per show-up animation, from onShowUpAnimationFinish.
     */
    private void sendGetPaymentOptionRequest() {
        String requestData = generateRequestBody("");

        AirPayRequest request = new AirPayRequestImpl();
        _displayOp();
        request.sendRequest(this, AirPay.getHost() + "/airpay_payment_gateway/sdk/get_payment_options", requestData, getPaymentOptionResponse, AirPayGetPaymentOptionResponse.class, "POST", mUserToken);
    }

    private void sendChangePaymentOptionRequest() {
        String requestData = generateRequestBody(mSelectedOptionId);

        AirPayRequest request = new AirPayRequestImpl();
        _displayOp();
        request.sendRequest(this, AirPay.getHost() + "/airpay_payment_gateway/sdk/change_payment_option", requestData, changePaymentOptionResponse, AirPayBaseResponse.class, "POST", mUserToken);
    }

    /**
     * Rebuilds every host from scratch, so each row's selected flag always reflects the latest
     * optionId.
     */
    private void updateUI(String optionId) {
        mSelectedOptionId = optionId;
        mHosts.clear();
        for (int i = 0; i < payPaymentOptionDataList.size(); i++) {
            AirPayPaymentOptionData data = payPaymentOptionDataList.get(i);
            // Matching ignores case, so "CARD" selects a row whose id is "card". Every row with a
            // matching id is marked, and a null optionId marks none.
            boolean isSelected = (null != optionId) ? optionId.equalsIgnoreCase(data.getOptionId()) : false;
            mHosts.add(new AirPayPaymentOptionItemHost(data, isSelected));
        }
        // initView always creates the adapter first, so in practice this takes the
        // notifyDataSetChanged branch.
        if (null == mAdapter) {
            mAdapter = new BPPaymentOptionsAdapter(this, mHosts);
            mLvPaymentOption.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowUpAnimationFinish() {
        sendGetPaymentOptionRequest();
    }

    public static void navigateForResult(Activity activity, String payIntentString, String sdkIdentifier, String userToken, long requestTime,
                                         int requestCode, int layoutMode) {
        // layoutMode is passed through to composeIntent; request_time_extra is read back in
        // initView.
        Intent intent = AirPaySDKHalfScreenBaseActivity.composeIntent(activity, payIntentString, sdkIdentifier, userToken, layoutMode, AirPayChangePaymentOptionActivity.class);
        intent.putExtra("request_time_extra", requestTime);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void navigateForResult(Activity activity, String payIntentString, String sdkIdentifier, String userToken, long requestTime, int requestCode) {
        // Passes -1 as layoutMode.
        navigateForResult(activity, payIntentString, sdkIdentifier, userToken, requestTime, requestCode, -1);
    }

    public class BPPaymentOptionsAdapter extends BaseAdapter {

        private List<AirPayPaymentOptionBaseItemHost> mHosts;

        private final Context mContext;

        public BPPaymentOptionsAdapter(Context context, List<AirPayPaymentOptionBaseItemHost> hosts) {
            mHosts = hosts;
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The host for this position both creates the view, when no recycled one is given, and
            // binds its data into the view it gets.
            final AirPayPaymentOptionBaseItemHost host = this.mHosts.get(position);

            if (convertView == null) {
                convertView = host.createUI(LayoutInflater.from(mContext), parent);
            }

            host.onBindData(convertView, mContext);

            return convertView;
        }

        @Override
        public int getCount() {
            return mHosts.size();
        }

        @Override
        public Object getItem(int position) {
            return mHosts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Only swaps the list reference without notifying the ListView. Afterwards the adapter no
         * longer shares the activity's mHosts, so updateUI changes stop reaching it.
         */
        public void setData(List<AirPayPaymentOptionBaseItemHost> hosts) {
            this.mHosts = hosts;
        }
    }
}
