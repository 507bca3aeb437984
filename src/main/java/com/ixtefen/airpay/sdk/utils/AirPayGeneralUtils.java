package com.ixtefen.airpay.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

/**
 * Small helpers of the wallet SDK.
 */
public class AirPayGeneralUtils {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 text.
     */
    public static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The page that posts the card verification to the bank: validationData is a JSON object whose
     * "url" is the form's action and whose other fields are sent as hidden inputs; the form submits
     * itself when the page loads. Unparsable data gives an empty page.
     */
    public static String generateVerifyCyberSourceVerifyForm(String validationData) {
        StringBuilder html = new StringBuilder("<html><body onload=\"document.forms[0].submit()\">");
        try {
            JSONObject data = new JSONObject(validationData);
            html.append("<form method=\"POST\" action=\"")
                    .append(TextUtils.htmlEncode(data.optString("url")))
                    .append("\">");
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("url".equals(key)) {
                    continue;
                }
                html.append("<input type=\"hidden\" name=\"").append(TextUtils.htmlEncode(key))
                        .append("\" value=\"").append(TextUtils.htmlEncode(data.optString(key)))
                        .append("\"/>");
            }
            html.append("</form>");
        } catch (JSONException e) {
            // nothing to post
        }
        return html.append("</body></html>").toString();
    }
}
