package base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.sz.sysalia.mediautils.permission.helper.PermissionUtils;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.api.KeyedItem;

import app.navigator.core.NavigationIntent;

/**
 * Base of the media SDK's screens: reads the page arguments the navigator passed, asks for the
 * media read permission unless the screen says it needs none, names the media job it works for,
 * and lets the screen take the back key first.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_READ_MEDIA = 1001;

    /** The bottom-bar items the screen bound, by key; a later item with the same key replaces one. */
    public final Map<String, KeyedItem> bottomBarItems = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPermissionRequired() && !PermissionUtils.INSTANCE.hasReadStoragePermissions(this)) {
            requestPermissions(PermissionUtils.INSTANCE.getReadStoragePermissions(), REQUEST_READ_MEDIA);
        }
    }

    /**
     * The JSON arguments the navigator opened this page with (an empty object when none).
     */
    public JsonObject getMediaParam() {
        JsonObject data = getIntent() != null ? new NavigationIntent(getIntent()).getData() : null;
        return data != null ? data : new JsonObject();
    }

    /**
     * Window set-up that has to come before the content view: a screen that lays itself out for
     * the window's top region (shouldSkipAdaptRegion false) draws under a translucent status bar
     * and gives its top views the region's margin itself.
     */
    public void prepareWindow() {
        if (!shouldSkipAdaptRegion()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * True for screens that keep the default window and take no top region margins.
     */
    public boolean shouldSkipAdaptRegion() {
        return true;
    }

    public boolean isPermissionRequired() {
        return true;
    }

    /**
     * The media job this screen belongs to; empty when it has none.
     */
    public String getJobId() {
        return "";
    }

    public void bindBottomBarItems(List<KeyedItem> items) {
        if (items == null) {
            return;
        }
        for (KeyedItem item : items) {
            bottomBarItems.put(item.getKey(), item);
        }
    }

    /**
     * Returns true when the screen handled the back key itself.
     */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }
}
