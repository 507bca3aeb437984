package com.dalveren.react.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The dev-mode button laid over a React screen to open the developer menu.
 */
public final class ReactPermissionUtil {
    private ReactPermissionUtil() {
    }

    public static View initDebugView(Context context) {
        TextView view = new TextView(context);
        view.setText("RN");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        view.setLayoutParams(params);
        return view;
    }
}
