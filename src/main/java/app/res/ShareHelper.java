/*
 * Shares a ShareInfo through the Android send chooser, in one of two ways. It can send the content
 * and URL directly as text. It can also ask Branch for a short link first. On the Branch path,
 * shareWithBranchLink builds the content object and link properties, and the callback
 * onBranchLinkGenerated writes the short link into the ShareInfo. It then reaches the same
 * getShareText and sendIntent steps as the direct path. A null ShareInfo shares nothing.
 */
package app.res;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pellavio.sharemanager.ShareInfo;
import com.pellavio.utils.AppUtils2;

import appconfig2.AppConfig;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class ShareHelper {

    public static void shareContent(Activity activity, ShareInfo shareInfo) {
        if (shareInfo != null) {
            if (shareInfo.isUseBranchIO()) {
                // The lambda runs once Branch answers, so the chooser opens only after the short
                // link exists; if Branch reports an error, nothing is shared.
                shareWithBranchLink(activity, shareInfo, (url, error) -> onBranchLinkGenerated(shareInfo, activity, url, error));
            } else {
                sendIntent(activity, shareInfo.getTitle(), getShareText(shareInfo));
            }
        }
    }

    public static void sendIntent(Activity activity, String title, String shareText) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The subject extra is set only for a non-empty title, so receivers get no empty subject
        // line.
        if (!TextUtils.isEmpty(title)) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        // The chooser's own title is a localized string, separate from the subject taken from the
        // ShareInfo.
        activity.startActivity(Intent.createChooser(sendIntent,
                AppUtils2.getString(StringIds.text_share_with_friends_and_family)));
    }

    public static void shareWithBranchLink(final Activity activity, ShareInfo shareInfoModel, final Branch.BranchLinkCreateListener branchListener) {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setTitle(shareInfoModel.getTitle())
                .setContentDescription(shareInfoModel.getContent())
                .setContentImageUrl(shareInfoModel.getPhoto())
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        String clientId = AppConfig.getInstance().getClientId();
        // Each Branch param is appended as "&key=value" after the "?" of the deeplink path
        StringBuilder branchParamsBuilder = new StringBuilder();
        // Entries are appended in the map's key order; for example params {a=1} with client id X
        // give the deeplink path "X?&a=1".
        for (String key : shareInfoModel.getBranchIOParams().keySet()) {
            branchParamsBuilder.append(String.format("&%s=%s", key, shareInfoModel.getBranchIOParams().get(key)));
        }
        // With no Branch params the path is just the client id followed by "?".
        String deepLinkPath = String.format("%s?%s", clientId, branchParamsBuilder);
        String desktopUrl = shareInfoModel.getUrl();
        // The desktop URL is passed through AppUtils2.encodeUrl only when the ShareInfo asks for
        // it; otherwise the raw URL is used.
        if (shareInfoModel.isNeedEncodeLink()) {
            desktopUrl = AppUtils2.encodeUrl(shareInfoModel.getUrl());
        }
        LinkProperties linkProperties = new LinkProperties()
                .setChannel(shareInfoModel.getChannel())
                .setFeature("sharing")
                .addControlParameter("$desktop_url", desktopUrl)
                .addControlParameter("$always_deeplink", "true")
                .addControlParameter("$deeplink_path", deepLinkPath);

        // Each Open Graph field is added only when non-empty, so blank values never reach the link
        // properties.
        if (!TextUtils.isEmpty(shareInfoModel.getOgImageUrl()))
            linkProperties.addControlParameter("$og_image_url", shareInfoModel.getOgImageUrl());
        if (!TextUtils.isEmpty(shareInfoModel.getOgImageWidth()))
            linkProperties.addControlParameter("$og_image_width", shareInfoModel.getOgImageWidth());
        if (!TextUtils.isEmpty(shareInfoModel.getOgImageHeight()))
            linkProperties.addControlParameter("$og_image_height", shareInfoModel.getOgImageHeight());

        // The listener receives either the generated short URL or a BranchError.
        branchUniversalObject.generateShortUrl(activity, linkProperties, branchListener);
    }

    /**
     * Joins content and URL with a newline, for example content "Hi" and URL "u" give "Hi\nu";
     * without a URL the content is returned alone.
     */
    public static String getShareText(ShareInfo shareInfo) {
        String shareText = shareInfo.getContent();
        if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            shareText += "\n" + shareInfo.getUrl();
        }
        return shareText;
    }

    public static void onBranchLinkGenerated(ShareInfo shareInfo, Activity activity, String url,
                                             BranchError error) {
        if (error == null) {
            // Overwriting the URL on the caller's ShareInfo is what makes getShareText put the
            // short link, not the original URL, into the text.
            shareInfo.setUrl(url);
            sendIntent(activity, shareInfo.getTitle(), getShareText(shareInfo));
        }
    }
}
