/*
 * Debug screen that lists the bundle versions of one business, downloads the chosen version's zip,
 * and marks it for use after a restart. onCreate reads the extras and posts the list request.
 * parseData marks versions already fetched, then builds the adapter. A Get tap asks for the
 * manifest, picks the zip for the screen density, downloads it into that version's storage path,
 * checks its MD5 and unzips it on a worker thread, then flags the row on the UI thread. Download
 * state persists as an MMKV boolean per version id plus that version's storage folder.
 */
package com.dalveren.react.sdk.debug.bundle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalveren.react.sdk.R;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.debug.DebugPackageManagerService;
import com.dalveren.react.sdk.debug.Manifest;
import com.dalveren.react.sdk.debug.UpdateUtil;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.net.download.DownloadManager;
import com.dalveren.react.sdk.net.download.SimpleDownloadLisener;
import com.dalveren.react.sdk.net.http.ContentLisener;
import com.dalveren.react.sdk.net.http.HttpUtil;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.packagemanager.update.PmInstaller;
import com.dalveren.react.sdk.util.FileUtils;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react.sdk.util.MMKVHelper;
import com.dalveren.react.sdk.util.task.TaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

public class ReactDebugBundleListActivity extends AppCompatActivity {
  private static final String TAG = "ReactDebugBundleListActivity";

  private static final String BUSINESS_ID = "business_id";
  private static final String BUSINESS_NAME = "business_name";
  private static final String BUNDLE_ZIP_NAME = "bundle.zip";
  /**
   * Replaced by each successful list fetch. The adapter holds the same list reference, so items
   * changed here show on the next rebind.
   */
  private List<BundleItem> bundleItems;
  /**
   * Compared with BundleResponseData.ret; any other value counts as failure.
   */
  private static final int SUCCESS = 0;
  private static final int PAGE_NO = 1;
  /**
   * Only page 1, of up to 100 versions, is ever requested; later pages are not fetched.
   */
  private static final int PAGE_SIZE = 100;
  private String mBusinessId;
  private String mBusinessName;

  private RecyclerView recyclerView;
  private ReactDebugBundleListAdapter adapter;

  /**
   * Shown as a tap-to-retry target when the list request fails, and hidden on success.
   */
  private View mRefreshView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_react_debug_bundle_list);

    // Filled from the keys that startSelf writes.
    mBusinessName = getIntent().getStringExtra(BUSINESS_NAME);
    mBusinessId = getIntent().getStringExtra(BUSINESS_ID);
    if (mBusinessName == null) {
      showToast("business name cannot be null!");
      finish();
    }

    initView();
    getPackageList();
  }

  private void initView() {
    recyclerView = findViewById(R.id.recycler);
    findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    mRefreshView = findViewById(R.id.refresh);
    // A retry re-posts the list request. On success, parseData builds a new adapter over the new
    // list.
    mRefreshView.setOnClickListener(view -> getPackageList());

    setCurrentInfo();

    findViewById(R.id.tv_reset).setOnClickListener(view -> {
      DebugPackageManagerService.get().resetApp(mBusinessName);
      showToast("please kill the app and restart");
    });
  }

  private void setCurrentInfo() {
    // A business with no installed record shows version 0.
    AppRecord record = PackageManagerService.getInstance().getApp(mBusinessName);
    int version = (record != null ? record.getVersion() : 0);
    String info = "Bussiness:" + mBusinessName + "\n"
      + "Current version: " + version;
    ((TextView) findViewById(R.id.tv_info)).setText(info);
  }

  private void getPackageList() {
    BundleRequestData requestData = BundleRequestData
      .build()
      .setBizId(mBusinessId)
      .setAppVer(ReactSDK.INSTANCE.getAppInfo().getAppVersionName())
      .setPlatform("android")
      .setPageSize(PAGE_SIZE)
      .setPageNo(PAGE_NO)
      .setRegion(ReactSDK.INSTANCE.getAppInfo().getRegion());
    // "package/list" is appended to the manifest URL with no separator added.
    HttpUtil.getContentByUrl(ReactSDK.INSTANCE.getReactInterface().getHotUpdateConfig().getManifestUrl() + "package/list",
      GsonUtil.GSON.toJson(requestData),
      new ContentLisener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String responseStr) {
          mRefreshView.setVisibility(View.GONE);
          parseData(responseStr);
        }

        @Override
        public void onFail(String errReason) {
          showToast("get package list fail: " + errReason);
          mRefreshView.setVisibility(View.VISIBLE);
          ReactLog.d(TAG, "get package list fail");
        }

        @Override
        public void onFinish() {

        }
      });
  }


  private void parseData(String data) {
    try {
      // Malformed JSON throws here. The catch below only prints the stack trace, so the user sees
      // no toast in that case.
      BundleResponseData responseData = new Gson().fromJson(data, BundleResponseData.class);
      if (responseData != null && responseData.getRet() == SUCCESS && responseData.getData() != null) {
        bundleItems = responseData.getData();
        // Runs before the adapter exists, so the first bind already shows the right button for
        // each row.
        checkFile(bundleItems);
        initRecyclerView(bundleItems);
      } else {
        showToast("get package data fail or data empty");
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private void checkFile(List<BundleItem> bundleItems) {
    if (bundleItems != null) {
      for (BundleItem item : bundleItems) {
        // This key must match the one parseManifest writes after a successful unzip. For example,
        // id 42 gives "react_debug_prefence_key42".
        String key = "react_debug_prefence_key" + item.getId();
        boolean state = MMKVHelper.decodeBool(key, false);
        File file = new File(PmInstaller.get().getStoragePath(mBusinessName, item.getId()));
        boolean isExist = file.exists();
        // Both conditions are needed: a stored flag whose folder has since been deleted shows Get
        // again.
        item.setDownload(state && isExist);
      }
    }
  }

  private void initRecyclerView(List<BundleItem> bundleItems) {
    // Runs on every bind and reads the item's state afresh, so notifyItemChanged(position) is how
    // progress and completion reach the row. Click listeners are replaced on each bind.
    ReactDebugBundleListAdapter.OnViewCallback viewCallback = (view, position) -> {
      TextView tvContent = view.findViewById(R.id.tv_content);
      Button buttonGet = view.findViewById(R.id.btn_get);
      BundleItem bundleItem = bundleItems.get(position);
      tvContent.setText(bundleItem.toString());

      // Downloaded takes priority over progress, which takes priority over the Get state.
      if (bundleItem.isDownload()) { //have downloaded
        buttonGet.setText(" Restart & Use ");
        buttonGet.setOnClickListener(v -> saveDebugVersion(bundleItem));
      } else if (bundleItem.getDownloadProgress() > 0) { //is downloading
        buttonGet.setText(" Download: " + bundleItem.getDownloadProgress() + "% ");
        // Clearing the listener keeps a second download from starting from this row while one is
        // running.
        buttonGet.setOnClickListener(null);
      } else { //need download
        buttonGet.setText(" Get ");
        buttonGet.setOnClickListener(v -> getManifest(position, bundleItem));
      }
    };
    adapter = new ReactDebugBundleListAdapter(bundleItems, viewCallback);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  private void getManifest(final int position, BundleItem data) {
    HashMap<String, Object> requestMap = new HashMap<>();
    requestMap.put("bundle_ver", data.getId());
    requestMap.put("platform", "Android");
    // Seconds since the epoch: milliseconds divided by 1000, with the remainder dropped.
    requestMap.put("timestamp", System.currentTimeMillis() / 1000);
    HttpUtil.getContentByUrl(ReactSDK.INSTANCE.getReactInterface().getHotUpdateConfig().getManifestUrl() + "package/get_by_ver",
      requestMap,
      new ContentLisener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String responseString) {
          parseManifest(responseString, data, position);
        }

        @Override
        public void onFail(String errReason) {
          ReactLog.d(TAG, "get manifest fail");
        }

        @Override
        public void onFinish() {

        }
      });
  }

  private void parseManifest(String data, BundleItem bundleItem, int position) {
    try {
      Manifest manifest = new Gson().fromJson(data, Manifest.class);
      if (manifest != null && manifest.getData() != null) {
        UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByDpi(manifest.getData());
        String url = downloadData.downloadUrl;
        if (TextUtils.isEmpty(url)) {
          ReactLog.d(TAG, "manifest Zip_url is empty");
        } else {
          // Writes bundle.zip into the folder for this business and version id, the same path
          // checkFile tests for existence.
          DownloadManager.get().download(url, PmInstaller.get().getStoragePath(mBusinessName, bundleItem.getId())
            , BUNDLE_ZIP_NAME, new SimpleDownloadLisener() {
              @Override
              public void onProgress(long downloaded, long total) {
                super.onProgress(downloaded, total);
                // The multiplication happens in long before dividing, so the result is not
                // truncated early. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int percentage = (int) (downloaded * 100 / total);
                bundleItem.setDownloadProgress(percentage);
                // position was captured at the Get tap, and this rebinds that row to show the new
                // percentage.
                adapter.notifyItemChanged(position);
              }

              @Override
              public void onSuccess(String url, String filePath) {
                // The MD5 check and the unzip run on the heavy thread. The result is posted back
                // to the UI thread because it updates the adapter and shows toasts.
                TaskManager.postOnHeavyThread(() -> {
                  boolean md5Matched = matchesMd5(filePath, downloadData.md5);
                  // && short-circuits, so a mismatched checksum skips the unzip.
                  boolean unZip = md5Matched && FileUtils.unZip(filePath);
                  TaskManager.postOnUIThread(() -> {
                    if (unZip) {
                      bundleItem.setDownload(true);
                      // Persists the flag that checkFile reads on later visits to this screen.
                      MMKVHelper.encode("react_debug_prefence_key" + bundleItem.getId(), true);
                      adapter.notifyItemChanged(position);
                    } else {
                      // The message says which step failed: the checksum or the unzip.
                      showToast(md5Matched ? "unzip fail" : "bundle md5 mismatch");
                    }
                  });
                });
              }

              @Override
              public void onFail(String url) {
                super.onFail(url);
                showToast("download bundle fail " + url);
              }
            });

        }
      }
    } catch (Throwable e) {
      ReactLog.d(TAG, "parse manifest fail");
      showToast("get bundle fail " + e.getMessage());
    }
  }

  /**
   * Returns true without reading the file when no checksum is given. Otherwise it streams the file
   * in 8 KB chunks into an MD5 digest, hex-encodes it, and compares the result with the trimmed
   * expected value, ignoring case. Any I/O or algorithm error returns false, and the caller
   * reports that as a mismatch.
   */
  private static boolean matchesMd5(String filePath, String expectedMd5) {
    if (TextUtils.isEmpty(expectedMd5)) {
      return true;
    }
    try (InputStream in = new FileInputStream(filePath)) {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        digest.update(buffer, 0, read);
      }
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest()) {
        // Formats each byte as two digits, and a Byte argument is formatted as unsigned: 0x0a
        // gives "0a", and (byte) -1 gives "ff".
        hex.append(String.format("%02x", b));
      }
      return hex.toString().equalsIgnoreCase(expectedMd5.trim());
    } catch (Exception e) {
      return false;
    }
  }

  private void saveDebugVersion(BundleItem data) {
    int version = data.getId();
    // Hands the version id to DebugPackageManagerService. The user is told to restart the app.
    DebugPackageManagerService.get().updateApp(mBusinessName, version);
    showToast("please kill the app and restart");
  }

  /**
   * Writes the two extras that onCreate reads. The business name must be non-null or the screen
   * shows a toast and finishes.
   */
  public static void startSelf(Context context, String businessName, String businessId) {
    Intent intent = new Intent(context, ReactDebugBundleListActivity.class);
    intent.putExtra(BUSINESS_NAME, businessName);
    intent.putExtra(BUSINESS_ID, businessId);
    context.startActivity(intent);
  }

  private void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }
}
