/*
 * Performs one HTTP request off the main thread and passes the outcome to a listener on the main
 * thread. doInBackground sends the body for every method but GET, with a JSON content type and a
 * user-token header, and returns the body text only for status 200. For any other status it
 * returns null. onPostExecute parses a non-null result with AirPayResponseParser into the type
 * named by mReturnResponse. A null result becomes a built response when the device is offline and
 * a failure callback otherwise. Like any AsyncTask, an instance can be executed only once.
 */
package com.ixtefen.airpay.sdk.network.background;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixtefen.airpay.sdk.network.request.AirPayRequestResponseListener;
import com.ixtefen.airpay.sdk.network.response.AirPayBaseResponse;
import com.ixtefen.airpay.sdk.network.response.parser.AirPayResponseParser;
import com.ixtefen.airpay.sdk.utils.AirPayGeneralUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AirPayRequestAsync extends AsyncTask<String, Void, String> {

    private String mUrl = "";
    private String mData;
    private String mReturnResponse;
    private String mRequestType;
    private String mUserToken;
    private AirPayRequestResponseListener mListener;
    /**
     * Held weakly so a pending request does not keep the context alive; if it has been cleared, a
     * null result is reported through onRequestFailure.
     */
    private WeakReference<Context> mContext;

    /**
     * @param url the request's url
     * @param data data passing to server
     * @param listener the callback
     * @param response the data container object need to create.
     * @param requestType eg "POST", "GET" etc
     */
    public AirPayRequestAsync(Context context, String url, String data,
                              AirPayRequestResponseListener listener, String response,
                              String requestType, String userToken) {
        mContext = new WeakReference<>(context);
        mUrl = url;
        // Null data becomes an empty string so getBytes below always has a string to encode.
        mData = data == null ? "" : data;
        mListener = listener;
        mReturnResponse = response;
        mRequestType = requestType;
        mUserToken = userToken;
    }

    @Override
    public String doInBackground(String... params) {
        StringBuilder stringBuilder;
        URL urlAddress;

        try {
            urlAddress = new URL(mUrl);
            // Wrapped by Firebase Performance instrumentation, which records timing for this
            // connection.
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlAddress.openConnection());

            urlConnection.setRequestMethod(mRequestType);
            urlConnection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("AirPay-User-Token", mUserToken);
            urlConnection.setUseCaches(false);
            boolean sendBody = !"GET".equals(mRequestType);
            urlConnection.setDoOutput(sendBody);
            urlConnection.setAllowUserInteraction(false);
            // Connecting and reading each wait at most 30000 ms; a timeout ends in the catch and
            // yields a null result.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);

            // A body is written for every method except GET, including an empty one.
            if (sendBody) {
                OutputStream outputStream = urlConnection.getOutputStream();
                outputStream.write(mData.getBytes("UTF-8"));
                outputStream.close();
            }

            // Writing the body has already opened the connection for methods other than GET, in
            // which case connect has no further effect.
            urlConnection.connect();

            // Any other status, for example 404 or 500, skips reading and falls through to return
            // null, which onPostExecute handles like a network error.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                stringBuilder = new StringBuilder();

                String line;
                // readLine strips line terminators and each line gets "\n" back, so a body
                // "a\r\nb" becomes "a\nb\n", with a trailing newline.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }

                bufferedReader.close();

                String response = stringBuilder.toString();

                new StringBuilder()
                        .append("req-url: ").append(urlAddress)
                        .append("\nreq-param: ").append(mData)
                        .append("\nresp: ").append(response);

                return response;
            }
        } catch (final Exception e) {
            // Any exception, including a malformed URL or a timeout, is logged here and the method
            // returns null.
            Log.e("walter", "Exception:" + e);
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mListener != null) {
            if (result != null) {
                AirPayBaseResponse baseResponse = AirPayResponseParser.parseResponse(result, mReturnResponse);
                mListener.onRequestResponse(baseResponse);
            } else {
                // If the context is still reachable and the device is offline, the listener gets a
                // response built from 10000 and an empty string instead of a failure call.
                if (mContext.get() != null && !AirPayGeneralUtils.isInternetConnected(mContext.get())) {
                    AirPayBaseResponse baseResponse = new AirPayBaseResponse(10000, "");
                    mListener.onRequestResponse(baseResponse);
                } else {
                    // Reached when the device is online, or when the context has been collected
                    // and connectivity cannot be checked.
                    mListener.onRequestFailure();
                }
            }
        }
    }
}
