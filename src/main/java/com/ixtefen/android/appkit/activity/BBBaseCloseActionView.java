/*
 * An action view whose action-bar home button finishes the hosting activity, doing nothing once
 * that activity is gone.
 */
package com.ixtefen.android.appkit.activity;

import android.content.Context;
import android.view.View;

public abstract class BBBaseCloseActionView extends BBBaseActionView {

    public BBBaseCloseActionView(Context context) {
        super(context);
        m_actionBar.setHomeAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }
}
