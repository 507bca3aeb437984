/*
 * Runs card verification inside a WebView in one of two modes, selected by the IS_REDIRECT_OTP
 * extra. In form mode it loads an HTML form built from the validation data and, after every page
 * load, injects script that passes the page's PaRes and MD fields to the HTMLOUT JavaScript
 * interface. The first non-empty pair starts a single POST to the auth tokenize endpoint, and the
 * auth token is returned as "airpay_token_return". In redirect mode the validation data is JSON
 * holding redirect, success and fail URLs; the redirect URL is loaded, and navigation is watched
 * until a URL matches the success or fail list, which ends the activity with a boolean
 * REDIRECT_OTP_RESULT. mIsRedirectOtp is read before initWebView because it decides whether the
 * interface is registered.
 */
package com.ixtefen.airpay.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.airpay.sdk.AirPay;
import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.activity.base.AirPaySDKBaseActivity;
import com.ixtefen.airpay.sdk.helper.AirPayErrorMessageDisplayHelper;
import com.ixtefen.airpay.sdk.loop.AirPayUILoop;
import com.ixtefen.airpay.sdk.network.request.AirPayRequest;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestImpl;
import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.ixtefen.airpay.sdk.network.response.AirPayPaymentAuthTokenizeResponse;
import com.ixtefen.airpay.sdk.utils.AirPayGeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AirPayCreditCardActivity  extends AirPaySDKBaseActivity {

    private static final String VALIDATION_DATA_EXTRA = "validation_data_extra";
    public static final String IS_REDIRECT_OTP = "is_redirect_otp";
    public static final String REDIRECT_OTP_RESULT = "redirect_otp_result";

    private String mRedirectUrl;
    private String mSuccessUrl;
    private String mFailUrl;

    private static final String TAG = AirPayCreditCardActivity.class.getName();
    private ProgressBar mProgressBar;

    private LinearLayout errorPage;

    private WebView mWebView;
    /**
     * Set once the first valid PaRes/MD pair arrives, so that later page loads cannot send the
     * tokenize request again.
     */
    private boolean isAlreadySendTokenize = false;

    private View mHeaderBar;
    private TextView mTitleView;
    private View mBackView;
    /**
     * Stays true once any load error happens, and each later page finish then keeps the error page
     * shown until it is tapped.
     */
    private boolean hasRecievedError = false;

    private boolean mIsRedirectOtp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airpay_activity_creadit_card_verify);
        mUserToken = getIntent().getStringExtra("user_token_extra");
        mPartnerId = getIntent().getStringExtra("partner_id_extra");
        mSignature = getIntent().getStringExtra("signature_extra");
        // This must be read before initWebView, which uses it to decide whether to register the
        // JavaScript interface.
        mIsRedirectOtp = getIntent().getBooleanExtra(IS_REDIRECT_OTP, false);
        String validationData = getIntent().getStringExtra(VALIDATION_DATA_EXTRA);
        mHeaderBar = findViewById(R.id.header_bar);
        mTitleView = (TextView) findViewById(R.id.actionbar_title_text);

        mProgressBar = (ProgressBar) findViewById(R.id.airpay_webview_progress_bar);
        mProgressBar.setMax(100);

        errorPage = (LinearLayout) findViewById(R.id.airpay_webview_error_page);
        errorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before finishing so that a pending page-finish callback does
                // not show the error page again.
                hasRecievedError = false;
                finish();
            }
        });


        mBackView = findViewById(R.id.actionbar_title_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.airpay_webview_main);

        initWebView();

        // In redirect mode, JSON that cannot be parsed shows a toast and loads nothing, leaving
        // the screen blank.
        if (mIsRedirectOtp) {
            try {
                JSONObject jsonObject = new JSONObject(validationData);
                mRedirectUrl = jsonObject.optString("redirect_url");
                mSuccessUrl = jsonObject.optString("success_url");
                mFailUrl = jsonObject.optString("fail_url");
                mWebView.loadUrl(mRedirectUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "redirect otp url error", Toast.LENGTH_SHORT).show();
            }
        } else {
            setHTMLContent(AirPayGeneralUtils.generateVerifyCyberSourceVerifyForm(validationData));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these makes toggleErrorPage skip any WebView callback that arrives after
        // destruction.
        mWebView = null;
        errorPage = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.clearSslPreferences();
        mWebView.resumeTimers();
        WebSettings webSettings = mWebView.getSettings();
        // The later setBuiltInZoomControls(false) call overrides this one, so zoom ends up
        // disabled.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " BeePay/2");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        disableAccessibilityInJellyBean();
        // Compatibility mode lets the WebView load some insecure subresources on secure pages, as
        // some bank verification pages include them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebViewClient(new WebActionWebViewClient());
        mWebView.setWebChromeClient(new WebChromeProgressClient());

        // Only form mode needs the bridge, because redirect mode reads its result from URLs, not
        // from form fields.
        if (!mIsRedirectOtp) {
            loadJavascriptInterface(mWebView);
        }
    }

    private void disableAccessibilityInJellyBean() {
    }

    private void loadJavascriptInterface(WebView webView) {
        JavaScriptInterface jsInterface = new JavaScriptInterface();
        // The name "HTMLOUT" must match the window.HTMLOUT call injected by onPageLoaded.
        webView.addJavascriptInterface(jsInterface, "HTMLOUT");
    }

    public class JavaScriptInterface {
        /**
         * WebView calls this method on its own background thread, not the UI thread; the flag
         * check and set guard against a second send from later page loads.
         */
        @JavascriptInterface
        public void getData(String PARes, String MD) {
            // MD must be non-empty for the send to happen, but only PaRes goes into the request.
            if(!TextUtils.isEmpty(PARes) && !TextUtils.isEmpty(MD) && !isAlreadySendTokenize) {
                isAlreadySendTokenize = true;
                sendPaResInfo(PARes);
            }
        }
    }

    private void sendPaResInfo(String PARes) {
        String requestString = generateRequestBody(PARes);
        AirPayRequest requestAPI = new AirPayRequestImpl();
        _displayOp();
        String url = AirPay.getHost() + "/airpay_payment_gateway/sdk/payment_auth_tokenize";
        requestAPI.sendRequest(this, url, requestString, responseListener, AirPayPaymentAuthTokenizeResponse.class, "POST", mUserToken);
    }

    private AirPayRequestResponseListener responseListener = new AirPayRequestResponseListener() {

        @Override
        public void onRequestFailure() {
            _hideOp();
            String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayCreditCardActivity.this, 10001);
            Toast.makeText(AirPayCreditCardActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestResponse(AirPayBaseResponse response) {
            _hideOp();
            if (response.isSuccess()) {
                Intent intent = new Intent();
                if(response instanceof AirPayPaymentAuthTokenizeResponse){
                    String airpay_token = ((AirPayPaymentAuthTokenizeResponse) response).getAuthToken();
                    intent.putExtra("airpay_token_return", airpay_token);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                String errorMsg = AirPayErrorMessageDisplayHelper.getErrorMsg(AirPayCreditCardActivity.this, response.getCode());
                Toast.makeText(AirPayCreditCardActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                mErrorCode = response.getCode();
            }
        }
    };

    /**
     * A non-numeric partner id makes parseInt throw before any put, so the body becomes "{}".
     */
    private String generateRequestBody(String PaRes){
        JSONObject jbodyObj = new JSONObject();
        try {
            int partnerId = Integer.parseInt(mPartnerId);
            jbodyObj.put("partner_id", partnerId);
            jbodyObj.put("signature", mSignature);
            jbodyObj.put("user_token", mUserToken);
            jbodyObj.put("auth_val", PaRes);
            jbodyObj.put("auth_method", "credit");
        }catch(Exception e)
        {
        }

        return jbodyObj.toString();
    }

    /**
     * Form mode: the caller receives RESULT_OK with "airpay_token_return" on success.
     */
    public static void navigateForwardResult(Activity activity, int requestCode, String partnerId,
                                             String signature, String userToken, String url, String validationData) {
        Intent intent = AirPaySDKBaseActivity.composeBasicIntent(activity, partnerId, signature, userToken, url, AirPayCreditCardActivity.class);
        intent.putExtra(VALIDATION_DATA_EXTRA, validationData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Redirect mode: the result intent carries IS_REDIRECT_OTP and REDIRECT_OTP_RESULT rather than
     * a token.
     */
    public static void navigateRedirectOptResult(Activity activity, int requestCode, String partnerId,
                                                 String signature, String userToken, String url, String validationData) {
        Intent intent = AirPaySDKBaseActivity.composeBasicIntent(activity, partnerId, signature, userToken, url, AirPayCreditCardActivity.class);
        intent.putExtra(VALIDATION_DATA_EXTRA, validationData);
        intent.putExtra(IS_REDIRECT_OTP, true);
        activity.startActivityForResult(intent, requestCode);
    }


    public void setHTMLContent(String content) {
        // With no base URL or history URL, the generated form loads as a standalone document.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8",null);
    }

    private void onPageLoaded(WebView webView){
        if (mIsRedirectOtp) {
            return;
        }
        // This runs after every finished page in form mode; if the page has no PaRes or MD
        // element, the script fails inside the page and getData is never called.
        webView.loadUrl("javascript:window.HTMLOUT.getData(document.getElementsByName('PaRes')[0].value,document.getElementsByName('MD')[0].value);");
    }


    /**
     * The progress bar is hidden in both branches, because a finished load ends progress whether
     * or not an error occurred.
     */
    private void toggleErrorPage(boolean hasError) {
        if (mWebView != null && errorPage != null && mProgressBar != null) {
            if (hasError) {
                mWebView.setVisibility(View.INVISIBLE);
                errorPage.setVisibility(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                errorPage.setVisibility(View.INVISIBLE);
            }
            mProgressBar.setVisibility(View.GONE);
        }
    }


    public class WebActionWebViewClient extends WebViewClient {
        private WebActionWebViewClient() {
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // resubmit without asking the user
            resend.sendToTarget();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Script injection runs before the error check, so a page that failed to load can
            // still reach getData if its fields exist.
            onPageLoaded(view);
            toggleErrorPage(hasRecievedError);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            hasRecievedError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // The success check runs first, so a URL that matches both lists counts as success; a
            // URL matching neither returns false, and the WebView loads it itself.
            if (mIsRedirectOtp) {
                boolean isSuccess = isUrlSuccess(url);
                boolean isFail = isUrlFail(url);
                if (isSuccess) {
                    finishWithResult(url, true);
                } else if (isFail) {
                    finishWithResult(url, false);
                } else {
                    return false;
                }
            }
            // After a result has been posted, the default false return lets the WebView keep
            // loading while the finish waits in the queue.
            return super.shouldOverrideUrlLoading(view, url);
        }

        // true when the url contains every part of the comma separated success url list
        private boolean isUrlSuccess(String url) {
            // Square brackets and spaces are removed before splitting; for example, "[pay/ok,
            // done]" becomes "pay/ok,done", and the URL must contain both "pay/ok" and "done".
            String successUrls = mSuccessUrl.replaceAll("[\\[\\] ]", "");
            String[] strings = successUrls.split(",");

            boolean isSuccess = true;
            for (String string : strings) {
                isSuccess &= url.contains(string);
            }
            return isSuccess;
        }

        // true when the url contains every part of the comma separated fail url list
        private boolean isUrlFail(String url) {
            String failUrls = mFailUrl.replaceAll("[\\[\\] ]", "");
            String[] strings = failUrls.split(",");

            boolean isFail = true;
            for (String string : strings) {
                isFail &= url.contains(string);
            }
            return isFail;
        }

        private void finishWithResult(final String url, final boolean result) {
            // setResult and finish are posted to AirPayUILoop, not run inside the WebView
            // callback.
            AirPayUILoop.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra(IS_REDIRECT_OTP, true);
                    // The result code is always RESULT_OK; whether verification succeeded is
                    // carried only by this boolean.
                    intent.putExtra(REDIRECT_OTP_RESULT, result);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    public class WebChromeProgressClient extends WebChromeClient {
        private WebChromeProgressClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(mProgressBar == null){
                return;
            }
            // At 100 the bar is filled and hidden; any other value shows it, so each new
            // navigation brings it back.
            if(newProgress == 100){
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.GONE);
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is shown only for redirect pages; the generated form in form mode
            // leaves the header text unchanged.
            if (mIsRedirectOtp) {
                mTitleView.setText(title);
            }
        }
    }
}
