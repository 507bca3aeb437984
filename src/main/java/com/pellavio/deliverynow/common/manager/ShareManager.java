/*
 * Builds share payloads and launches Android share, email, SMS and image intents from an Activity.
 * The create methods fill a ShareInfo with a title, text, target URL and deep-link parameters: an
 * action name from SHARE_ACTION_NAME, an id, and sometimes a code. The share methods then pass
 * that ShareInfo to ShareHelper. Group order sharing can yield null when building fails, and
 * shareIfValid turns that into no action. Email and SMS check that some app can handle the intent
 * before starting it, and show a toast otherwise.
 */
package com.pellavio.deliverynow.common.manager;

import app.res.ShareHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pellavio.sharemanager.ShareInfo;
import com.pellavio.utils.AppUtils2;
import com.pellavio.utils.EmptyCheckUtils;
import com.dalveren.android.log.impl.LogManager;

import app.resources.StringResourceIds;


import web.links.HelpUrls;

public class ShareManager {
    public static String getStackTrace(Exception e) {
        return Log.getStackTraceString(e);
    }

    public static ShareInfo createShareInfo(String title, String newSnippet, String shareUrl) {
        // With an empty snippet the content is just the title; with title "Pho" and snippet "Best
        // in town" it becomes "Pho\nBest in town", used for both the full and the short content.
        String shareContent = title;
        if (!EmptyCheckUtils.isEmptyText(newSnippet)) {
            shareContent = title + "\n" + newSnippet;
        }
        ShareInfo shareInfo = new ShareInfo(title, shareContent);
        shareInfo.setShortContent(shareContent);
        shareInfo.setUrl(shareUrl);
        return shareInfo;
    }

    public static void shareIfValid(Activity activity, ShareInfo shareInfo) {
        if (shareInfo != null)
            share(activity, shareInfo);
    }

    public static void share(Activity activity, ShareInfo shareInfo) {
        // Every ShareInfo built in this class ends in this call, which hands it to ShareHelper.
        ShareHelper.shareContent(activity, shareInfo);
    }

    public static void sendEmail(Activity activity, String[] emailTo, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with mailto: data limits the handlers to email apps, while the address
        // list, subject and body travel as extras.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emailTo);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);

        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // throws when no app matches; the user sees a toast instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, AppUtils2.getString(StringResourceIds.dn_txt_no_email_client_installed),
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void sendSms(Activity activity, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"));
        // The body goes in the "sms_body" extra read by messaging apps, and the smsto: URI names
        // no recipient.
        intent.putExtra("sms_body", content);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity,
                    AppUtils2.getString(StringResourceIds.dn_error_no_sms_client),
                    Toast.LENGTH_LONG).show();
        }
    }

    public static ShareInfo createGroupOrderShare(String groupCode, String groupOrderId, String shareUrl) {
        try {
            String shareTitle = AppUtils2.getString(StringResourceIds.dn_txt_group_order);
            // The group code is appended as a query parameter: a shareUrl of "base" with code
            // "AB12" gives "base/?t=AB12".
            String shareUrlTmp = shareUrl + "/?t=" + groupCode;
            // The text is converted straight back to a plain string, so no spans reach the
            // ShareInfo.
            SpannableStringBuilder fbsb = new SpannableStringBuilder(AppUtils2.getString(StringResourceIds.dn_txt_join_my_group_order));
            String content = fbsb.toString();
            ShareInfo shareInfo = new ShareInfo(shareTitle, content);
            // Branch link generation is on while short link generation is off; the encoded URL and
            // the action, id, code and service id parameters are attached to the ShareInfo for the
            // deep link.
            shareInfo.setUseBranchIO(true);
            shareInfo.setGenShortLink(false);
            shareInfo.setApiLink(HelpUrls.getHelpUrl());
            shareInfo.setUrl(shareUrlTmp);
            shareInfo.setNeedEncodeLink(true);
            shareInfo.addBranchIOParams("action", SHARE_ACTION_NAME.grouporder.name());
            shareInfo.addBranchIOParams("id", groupOrderId);
            shareInfo.addBranchIOParams("code", groupCode);
            shareInfo.addBranchIOParams("foody_service_id", "1");
            return shareInfo;
        } catch (Exception e) {
            // Any failure, including one from a string lookup, is logged lazily through a
            // supplier, and the method then returns null, which callers must handle.
            LogManager.info("ShareManager", () -> getStackTrace(e));
        }
        return null;
    }

    public static void shareGroupOrder(Activity activity, String id, String userCode,
                                       String shareUrl, String ogImageUrl) {
        ShareInfo shareInfo = createGroupOrderShare(userCode, id, shareUrl);
        // The image URL is applied only when it is non-empty and the share info was built.
        if (!TextUtils.isEmpty(ogImageUrl) && shareInfo != null) {
            shareInfo.setOgImageUrl(ogImageUrl);
        }
        shareIfValid(activity, shareInfo);
    }

    public static void shareDeliveryMenu(Activity activity, String title, String newSnippet, String shareUrl,
                                         String branchIODishId, String ogImageUrl) {
        ShareInfo shareInfo = createShareInfo(title, newSnippet, shareUrl);
        // The dish id becomes the "id" parameter under the deliverymenu action; the og image URL
        // is set as given, even when null or empty.
        shareInfo.setUseBranchIO(true);
        shareInfo.setGenShortLink(false);
        shareInfo.addBranchIOParams("action", SHARE_ACTION_NAME.deliverymenu.name());
        shareInfo.addBranchIOParams("id", branchIODishId);
        shareInfo.addBranchIOParams("foody_service_id", 1 + "");
        shareInfo.setOgImageUrl(ogImageUrl);
        shareInfo.setApiLink(HelpUrls.getHelpUrl());
        share(activity, shareInfo);
    }

    public static void shareImage(Activity activity, Uri uri){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpg");
            // The chooser lets the user pick an app, and FLAG_GRANT_READ_URI_PERMISSION lets that
            // app read the content URI for this share.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, AppUtils2.getString(StringResourceIds.text_share_with_friends_and_family)));
    }

    /**
     * Constant names are sent as the "action" parameter through name(), so renaming one changes
     * the value the link carries.
     */
    public enum SHARE_ACTION_NAME {
        deliverymenu, lists, promotion, event, article, photo, review, checkin, coupon, upload, grouporder, deliverycollection
    }

    public static void shareDeliveryCollection(Activity activity, String collId,
                                               String title, String shareUrl, String ogImageUrl) {
        // The title serves as the title, the content and the short content.
        ShareInfo shareInfo = new ShareInfo(title, title);
        shareInfo.setApiLink(HelpUrls.getHelpUrl());
        shareInfo.setShortContent(title);
        shareInfo.setUrl(shareUrl);
        // Only a non-null image URL is set, and it is used both as the preview image and as the
        // share photo.
        if (ogImageUrl != null) {
            shareInfo.setOgImageUrl(ogImageUrl);
            shareInfo.setPhoto(ogImageUrl);
        }
        shareInfo.setUseBranchIO(true);
        shareInfo.setGenShortLink(false);
        shareInfo.addBranchIOParams("action", SHARE_ACTION_NAME.deliverycollection.name());
        shareInfo.addBranchIOParams("id", collId);
        ShareManager.share(activity, shareInfo);
    }
}
