/*
 * Opens a VIEW intent through a chooser that lists only browser activities from other packages.
 * queryBrowserActivities finds the activities that handle a browsable http: VIEW intent.
 * openWithChooser builds one explicit intent per activity outside this app, carrying the original
 * data and type, and shows them under the title "Open with". openUrlInBrowser turns a URL string
 * into such an intent.
 */
package app.media.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class IntentOpener {

    public static void openWithChooser(Activity activity, Intent data) {
        List<Intent> otherIntents = new ArrayList<Intent>();

        String appPkgName = activity.getApplicationContext().getPackageName();
        List<ResolveInfo> browseInfoList = queryBrowserActivities(activity.getPackageManager());

        for (int i = 0; i < browseInfoList.size(); i++) {
            String browserPkgName = browseInfoList.get(i).activityInfo.packageName;

            // Skips this app's own activities, so the app is never offered as a target for its own
            // link.
            if (!appPkgName.equals(browserPkgName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(data.getData(), data.getType());
                intent.setPackage(browserPkgName);
                intent.setComponent(new ComponentName(browserPkgName,
                        browseInfoList.get(i).activityInfo.name));

                otherIntents.add(intent);
            }
        }

        // The first intent becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS. When no other browser exists, nothing is started.
        if (otherIntents.size() > 0) {
            Intent chooser = Intent.createChooser(otherIntents.remove(0), "Open with");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntents.toArray(new Parcelable[0]));
            activity.startActivity(chooser);
        }
    }

    public static void openUrlInBrowser(Context context, String data) {
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(data);
            intent.setData(content_url);
            // The context must be an Activity; any other context fails this cast with a
            // ClassCastException.
            openWithChooser((Activity) context, intent);
        }
    }

    public static List<ResolveInfo> queryBrowserActivities(PackageManager paramPackageManager) {
        return paramPackageManager.queryIntentActivities(new Intent().setAction(Intent.ACTION_VIEW).addCategory("android.intent.category.BROWSABLE").setData(Uri.parse("http:")), 0);
    }

}
