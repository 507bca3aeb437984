/*
 * Static helpers for app-wide Android tasks: URL encoding, HTML to text, drawables and colors,
 * random strings, screen size, hiding the keyboard, opening the store or a browser, and strings
 * from Restring. Most helpers get the application from AppConfig.getInstance(), so AppConfig must
 * be set up before they are called. Several helpers turn errors into a logged or printed trace and
 * a null, empty or fallback result instead of throwing.
 */
package com.pellavio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ice.restring.Restring;

import appconfig2.AppConfig;
import com.dalveren.android.log.impl.LogManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;

public class AppUtils2 {
    /**
     * One shared SecureRandom feeds every randomString call.
     */
    public final static SecureRandom random = new SecureRandom();


    public static String encodeUrl(String input) {
        String urlResult = "";
        try {
            // Null or empty input skips both steps and returns "".
            if (!TextUtils.isEmpty(input)) {
                try {
                    // Decoding first keeps an already encoded link from being encoded a second
                    // time; a '+' in the input is decoded to a space here and then encoded back to
                    // '+'.
                    input = URLDecoder.decode(input);
                } catch (IllegalArgumentException e) {
                    // Not valid encoded text, so it is encoded as given.
                }
                // Encoding as UTF-8 and then restoring ':', '/', '?' and '=' keeps the link's
                // structure readable. For example "a b/c?x=1" encodes to "a+b%2Fc%3Fx%3D1" and
                // comes out as "a+b/c?x=1"; '&' stays encoded as %26.
                urlResult = URLEncoder.encode(input, "UTF-8")
                        .replaceAll("%3A", ":")
                        .replaceAll("%2F", "/")
                        .replaceAll("%3F", "?")
                        .replaceAll("%3D", "=");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            urlResult = input;
            // The '&' escape runs first, so the '&' inside the entities added after it is not
            // escaped again.
            if (urlResult.contains("&")) {
                urlResult = urlResult.replaceAll("&", "&amp;");
            }
            if (urlResult.contains("\"")) {
                urlResult = urlResult.replaceAll("\"", "&quot;");
            }
            if (urlResult.contains("'")) {
                urlResult = urlResult.replaceAll("'", "&apos;");
            }
            if (urlResult.contains("<")) {
                urlResult = urlResult.replaceAll("<", "&lt;");
            }
            if (urlResult.contains(">")) {
                urlResult = urlResult.replaceAll(">", "&gt;");
            }
            if (urlResult.contains(":")) {
                urlResult = urlResult.replaceAll(":", "%3A");
            }
            if (urlResult.contains(" ")) {
                urlResult = urlResult.replaceAll(" ", "%20");
            }
        }
        return urlResult;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static Spanned fromHtml(String html) {
        // From Android N the mode argument is required; FROM_HTML_MODE_LEGACY gives the same
        // result as the one-argument form used on older versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Tries ContextCompat first and, if it throws or returns null, ResourcesCompat with no theme;
     * the result is null only when both attempts fail. Each failure is logged at info level, with
     * the stack trace text built lazily by the lambda.
     */
    public static Drawable getDrawable(int resourceId) {
        Drawable drawable = null;

        try {

            drawable = ContextCompat.getDrawable(AppConfig.getInstance().getApplication(), resourceId);


        } catch (Exception ex) {

            LogManager.info("FUtils", () -> getStackTrace(ex));
        }

        if (drawable == null) {
            try {
                drawable = ResourcesCompat.getDrawable(AppConfig.getInstance().getApplication().getResources(), resourceId, null);
            } catch (Exception ex) {
                LogManager.info("FUtils", () -> getStackTraceText(ex));
            }
        }

        return drawable;
    }

    /**
     * Each character is drawn uniformly because nextInt(36) covers every index of the 36-character
     * alphabet of digits and lowercase letters; a length of 0 or less gives "".
     */
    public static String randomString(int length) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++)
            stringBuilder.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));

        return stringBuilder.toString();
    }

    /**
     * Reads heightPixels of the default display through the application's WindowManager;
     * getScreenWidth below does the same for widthPixels.
     */
    public static int getScreenHeight() {

        Display display = ((WindowManager) AppConfig.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth() {
        Display display = ((WindowManager) AppConfig.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Nothing happens when no view has focus, since the window token comes from the focused view;
     * any exception, such as one from a null activity, is printed and swallowed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Opens the store page for link, a package name, or for this app's package when link is empty.
     * It tries a market: URI, then the web details page; if that also finds no activity, the
     * exception reaches the outer catch, which opens the store URL from AppConfig, and a failure
     * there is not caught.
     */
    public static void openPlayStore(Context context, String link) {


        try {
            if (TextUtils.isEmpty(link)) {
                // An empty link means the current app. The package is the app's own, with "demo"
                // removed.
                link = context.getPackageName().replace(".demo", "").replace("demo", "");
            }

            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + link)));
            } catch (android.content.ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                context.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + link)));
            }


            return;
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    AppConfig.getInstance().getAppContext().getStoreUrl()
                            )
                    )
            );
        }
    }

    public static void openUrl(Activity activity, String myUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
    }

    /**
     * Returns true for null as well, so one call can guard both cases before the activity's UI is
     * used.
     */
    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static int getColor(int resId) {
        return AppConfig.getInstance().getApplication().getResources().getColor(resId);
    }

    /**
     * Applies the same "demo" stripping as openPlayStore, but to the user token from AppConfig
     * rather than the context's package name.
     */
    public static String getAppPackageName() {
        return AppConfig.getInstance().getUserToken().replace(".demo", "").replace("demo", "");
    }

    public static String getString(int id) {
        return Restring.a().b(id);
    }


    public static String getFormattedString(int id, Object... format) {
        return Restring.a().c(id, format);
    }

    /**
     * Both stack-trace helpers return the same Log.getStackTraceString text; getDrawable uses one
     * for each of its two fallback steps.
     */
    public static String getStackTrace(Exception e) {
        return Log.getStackTraceString(e);
    }

    public static String getStackTraceText(Exception e) {
        return Log.getStackTraceString(e);
    }
}
