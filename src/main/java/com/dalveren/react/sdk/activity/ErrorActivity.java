/*
 * Shows a page naming a React page, with start launching it from an activity and onCreate putting
 * the passed page name into the layout's text view. start does nothing when the activity is null
 * or the name is empty, so onCreate only runs with a non-empty name when opened through start.
 */
package com.dalveren.react.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.react.sdk.R;

public class ErrorActivity extends FragmentActivity {

    public static void start(Activity context, String pageName) {
        if (context == null || TextUtils.isEmpty(pageName)) {
            return;
        }
        Intent intent = new Intent(context, ErrorActivity.class);
        // onCreate reads the page name back under this same extra key.
        intent.putExtra("react_page_name", pageName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        TextView tvPageName = findViewById(R.id.tv_page_name);
        String pageName = getIntent().getStringExtra("react_page_name");
        tvPageName.setText(pageName);
    }
}
