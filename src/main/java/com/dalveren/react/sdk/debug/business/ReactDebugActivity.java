/*
 * Shows a debug screen listing business packages for the current app, with rows offering a bundle
 * list, a detail page and a debug-host toggle. On creation it lays out the view and posts the app
 * version, platform, region and project name as JSON to the manifest server. Gson parses a
 * successful reply into BusinessItem objects, while a failed request rebuilds the list from the
 * app records held by PackageManagerService. Either list becomes the backing list of a fresh
 * ReactDebugAdapter, whose row callback, defined here, fills each row. The field mBusinessItems is
 * shared between the request callbacks and the list setup.
 */
package com.dalveren.react.sdk.debug.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalveren.react.sdk.R;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.debug.AppDebugDetailActivity;
import com.dalveren.react.sdk.debug.DebugManager;
import com.dalveren.react.sdk.debug.DebugPackageManagerService;
import com.dalveren.react.sdk.debug.bundle.ReactDebugBundleListActivity;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.net.http.ContentLisener;
import com.dalveren.react.sdk.net.http.HttpUtil;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.packagemanager.update.RequestData;
import com.dalveren.react.sdk.util.GsonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReactDebugActivity extends AppCompatActivity {

    private static final String TAG = "ReactDebugActivity";
    /**
     * The ret value a response must carry to be accepted in parseData; any other value shows a
     * toast and leaves the list unchanged.
     */
    private static final int SUCCESS = 0;

    private ReactDebugAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter; each successful parse or failed request replaces it wholesale
     * rather than editing it in place.
     */
    private List<BusinessItem> mBusinessItems;
    private View mRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react_debug);
        initView();
        // The request starts only after initView, because its callbacks use mRefreshView and
        // recyclerView, which initView assigns.
        getBusinessList();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.iv_back).setOnClickListener((view) -> onBackPressed());
        findViewById(R.id.tv_reset).setOnClickListener((view -> resetAll()));
        setBaseInfo();
        mRefreshView = findViewById(R.id.refresh);
        // Retry control: it is shown after a failed request and hidden again after a successful
        // one.
        mRefreshView.setOnClickListener((v) -> getBusinessList());
    }

    private void getBusinessList() {
        RequestData requestData = RequestData.build()
                .setAppVer(ReactSDK.INSTANCE.getAppInfo().getAppVersionName())
                .setPlatform("android")
                .setRegion(ReactSDK.INSTANCE.getAppInfo().getRegion())
                .setProjectName(ReactSDK.INSTANCE.getAppInfo().getAppName());
        // The endpoint path is appended directly to the manifest URL, so the configured URL must
        // carry its own trailing separator.
        String url = ReactSDK.INSTANCE.getReactInterface().getHotUpdateConfig().getManifestUrl() + "package/get_all_by_project";
        // onStart and onFinish are empty, so only onFail and onSuccess change the screen.
        HttpUtil.getContentByUrl(url, GsonUtil.GSON.toJson(requestData), new ContentLisener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String error) {
                mRefreshView.setVisibility(View.VISIBLE);
                showToast("get business list fail: " + error);
                ReactLog.d(TAG, "get business list fail");
                // On failure the list is rebuilt from local app records before binding, so
                // installed packages still appear, though without bizId or detail.
                initDataWhenRequestFail();
                initRecyclerView(mBusinessItems);
            }

            @Override
            public void onSuccess(String response) {
                mRefreshView.setVisibility(View.GONE);
                // The reply can still be rejected in parseData; the refresh view then stays hidden
                // and the previous list remains, or none on first load.
                parseData(response);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void parseData(String re) {
        // Any parse error, including malformed JSON, is caught and only printed, so the screen
        // keeps what it already showed.
        try {
            BusinessResponseData responseData = new Gson().fromJson(re, BusinessResponseData.class);
            // Rejects a null body, a ret other than SUCCESS, or missing data; for example, ret 1
            // with valid data still ends in the toast.
            if (responseData == null || responseData.getRet() != SUCCESS || responseData.getData() == null) {
                showToast("get package data fail or data empty");
                return;
            }

            mBusinessItems = responseData.getData();
            initRecyclerView(mBusinessItems);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each non-null AppRecord becomes an item with only name and version set, with the int version
     * turned into text (12 becomes "12"), while bizId and detail stay null.
     */
    private void initDataWhenRequestFail() {
        List<AppRecord> apps = PackageManagerService.getInstance().getAppRecords();
        mBusinessItems = new ArrayList<>();
        for (AppRecord app : apps) {
            if (app != null) {
                BusinessItem item = new BusinessItem();
                item.setVersion(String.valueOf(app.getVersion()));
                item.setName(app.getName());
                mBusinessItems.add(item);
            }
        }
    }

    private void removeCommonItem() {
        BusinessItem common = null;
        for (BusinessItem item : mBusinessItems) {
            if ("common".equals(item.getName())) {
                common = item;
                break;
            }
        }
        mBusinessItems.remove(common);
    }

    /**
     * Builds a new adapter on each call. The row callback reads from the list passed in, not from
     * mBusinessItems, so reassigning the field later does not change an adapter already set.
     */
    private void initRecyclerView(List<BusinessItem> list) {
        ReactDebugAdapter.OnViewCallback viewCallback = (view, position) -> {
            TextView content = view.findViewById(R.id.tv_content);
            TextView version = view.findViewById(R.id.tv_version);
            BusinessItem item = list.get(position);
            content.setText(item.getName());
            // Looks up the installed record by name; when none exists, the local version passed to
            // the format is 0.
            AppRecord appRecord = PackageManagerService.getInstance().getApp(item.getName());
            int versionCode = appRecord != null ? appRecord.getVersion() : 0;
            version.setText(String.format(getString(R.string.pre_current_version), versionCode, item.getVersion()));
            boolean isCommon = "common".equals(item.getName());

            View bundleList = view.findViewById(R.id.btn_bundle_list);
            bundleList.setOnClickListener((v) -> {
                // Items built from local records have no bizId, so after a failed request this
                // button only shows a toast.
                if (item.getBizId() == null) {
                    showToast("can not open this page");
                } else {
                    ReactDebugBundleListActivity.startSelf(this, item.getName(), item.getBizId());
                }
            });

            View btnDetail = view.findViewById(R.id.btn_detail);
            btnDetail.setOnClickListener((v) -> {
                // appRecord is the record captured at bind time and is null when no package of
                // that name is installed.
                AppDebugDetailActivity.startSelf(this, appRecord);
            });
            // The common package keeps the detail button's layout space (INVISIBLE) but removes
            // the debug button entirely (GONE).
            btnDetail.setVisibility(isCommon ? View.INVISIBLE : View.VISIBLE);

            Button debugTv = view.findViewById(R.id.btn_debug);
            debugTv.setVisibility(isCommon ? View.GONE : View.VISIBLE);
            setDebugButton(debugTv, item);
        };

        adapter = new ReactDebugAdapter(list, viewCallback);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setDebugButton(Button button, BusinessItem item) {
        // Debug counts as open when DebugManager holds a non-empty host for this package name. The
        // flag is read once per bind, so clicks act on the state seen when the row was bound.
        boolean isOpenDebug = !TextUtils.isEmpty(DebugManager.INSTANCE.getIP(item.getName()));
        button.setText("Debug:" + (isOpenDebug ? "open" : "close"));
        button.setOnClickListener(v -> {
            if (isOpenDebug) {
                // Closing only clears the stored host, and the toast says a restart is needed for
                // the change to take effect.
                DebugManager.INSTANCE.removeIp(item.getName());
                showToast("restart to apply close");
            } else {
                showDebugDialog(item.getName());
            }
        });
    }

    private void showDebugDialog(String project) {
        EditText editText = new EditText(this);
        // The field is prefilled with a starting prefix that the user completes into host and
        // port.
        editText.setText("10.");
        new AlertDialog.Builder(this)
                .setTitle("Debug Host IP&Port")
                .setView(editText)
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    String hostAndPort = editText.getText().toString();
                    String hostAndPortRemove = hostAndPort.replaceAll("[.]", "");
                    // an IPv4 host has exactly three dots
                    int count = hostAndPort.length() - hostAndPortRemove.length();
                    if (hostAndPort.contains(":") && count == 3) {
                        DebugManager.INSTANCE.saveIP(project, hostAndPort);
                        showToast("restart to apply open");
                    } else {
                        showToast("host&port is illegality");
                        // Keeps the dialog open after invalid input, so the user can correct the
                        // text instead of reopening the dialog.
                        notCloseDialog(dialogInterface);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    // Marks the dialog as not showing so that the button click does not dismiss it
    private void notCloseDialog(DialogInterface dialogInterface) {
        try {
            // Looks up mShowing on the dialog's direct superclass, not its own class, and sets it
            // to false. If the lookup or write fails, the exception is only printed and the dialog
            // is left to its normal handling.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBaseInfo() {
        // Both values come from the SDK's app info and are shown as two lines in the header text
        // view.
        String info = "Android-Version: " + ReactSDK.INSTANCE.getAppInfo().getOsVersion() + "\n" +
                "App-Version: " + ReactSDK.INSTANCE.getAppInfo().getAppVersionName();
        TextView infoTv = findViewById(R.id.tv_info);
        infoTv.setText(info);
    }

    private void resetAll() {
        // Resets all apps through the debug package manager. The list here is not reloaded, so the
        // toast asks for a restart.
        DebugPackageManagerService.get().resetAllApp();
        showToast("please kill the app and restart");
    }

    private void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
}
