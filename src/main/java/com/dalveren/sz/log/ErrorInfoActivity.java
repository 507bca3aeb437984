/*
 * Shows an error message and its stack trace on a screen with a close button. The static start
 * method packs both strings into an Intent as extras, and onCreate reads them back under the same
 * two keys and puts each into its own text view.
 */
package com.dalveren.sz.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalveren.luban.LuBanActivity;

import resources.Ids;
import resources.Layouts;

public class ErrorInfoActivity extends LuBanActivity {
    public static void start(Context context, String msg, String stackTrace) {
        Intent intent = new Intent();

        // Targets ErrorInfoActivity
        intent.setClass(context, ErrorInfoActivity.class);

        // Extra the required data
        intent.putExtra("extra_msg", msg);
        intent.putExtra("extra_stack_trace", stackTrace);

        // Set up the flag for Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the page;
        setContentView(Layouts.szlog_activity_err_info);

        // These keys must match the ones written in start; an extra that was never put reads back
        // as null.
        String msg = getIntent().getStringExtra("extra_msg");
        String stack = getIntent().getStringExtra("extra_stack_trace");

        TextView msgView = (TextView) findViewById(Ids.msg_id);
        msgView.setText(msg);

        TextView stackView = (TextView) findViewById(Ids.stacktrace_id);
        stackView.setText(stack);

        // finish closes only this screen and returns to whatever lies below it in the task.
        findViewById(Ids.close_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity
                finish();
            }
        });

    }

    public ErrorInfoActivity() {
        super(0);
    }
}
