/*
 * Debug screen that lists the pages of one AppRecord. startSelf packs the record into the launch
 * intent as a parcelable extra, and onCreate reads it back, shows its name and version and fills a
 * RecyclerView. When a page is tapped, the adapter passes this activity, the record and the page
 * name to the SDK debug config's handleDebugNavigate.
 */
package com.dalveren.react.sdk.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react.sdk.R;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;

public class AppDebugDetailActivity extends AppCompatActivity {
    private static final String KEY_APPRECORD = "key_apprecord";

    public static void startSelf(final Activity context, final AppRecord appRecord) {
        // With a null context or record there is nothing to launch or show, so the call returns
        // silently.
        if (context == null || appRecord == null) {
            return;
        }
        final Intent intent = new Intent(context, AppDebugDetailActivity.class);
        intent.putExtra(KEY_APPRECORD, appRecord);
        context.startActivity(intent);
    }

    private AppRecord appRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_debug_detail);
        this.appRecord = getIntent().getParcelableExtra(KEY_APPRECORD);
        // Without the extra, for example when the screen is not opened through startSelf, there is
        // no record to render, so the activity closes at once.
        if (appRecord == null) {
            this.finish();
            return;
        }
        TextView tvAppname = findViewById(R.id.tv_appname);
        tvAppname.setText(appRecord.getName());
        TextView tvAppVersion = findViewById(R.id.tv_appversion);
        tvAppVersion.setText("version: " + this.appRecord.getVersion());


        RecyclerView recycler = findViewById(R.id.recycler);
        // No per-row view callback is passed (null); the adapter checks for null before it uses
        // one.
        AppDebugDetailAdapter appDebugDetailAdapter = new AppDebugDetailAdapter(appRecord, null);
        appDebugDetailAdapter.setOnItemClickListener((index, appRecord, pageName) -> {
            ReactSDK.INSTANCE.getDebugConfig().handleDebugNavigate(this, appRecord, pageName);
        });
        recycler.setAdapter(appDebugDetailAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

}
