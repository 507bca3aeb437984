/*
 * A toolbar view that inflates the edit-tools layout into itself and forwards taps on its close
 * controls to a single listener. The close icon and the enclosing close area both trigger the same
 * onClose call. The listener can be set at any time after construction, since it is read only when
 * a tap happens.
 */
package com.dalveren.sz.sysalia.ui.view.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.resource.IdRes;
import app.resource.LayoutRes;

public class MediaPickEditToolView extends RelativeLayout {
    public ImageView closeButton;
    public LinearLayout rightIconPanel;
    
    /**
     * Stays null until setOnEditToolCallback is called; until then, taps on either close control
     * do nothing.
     */
    public EditToolCallback callback;
    public View rootView;
    public ArrayList<Object> items = new ArrayList<>(8);
    
    public MediaPickEditToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnEditToolCallback(EditToolCallback callback) {
        this.callback = callback;
    }

    public MediaPickEditToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so closeButton, rightIconPanel and rootView are already set
        // once the constructor returns.
        initView(context);
    }

    public void initView(Context context) {
        // Attaching to this view with attachToRoot true returns this view itself, so the lookups
        // below search the inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_layout_edit_tools, this, true);
        closeButton = rootView.findViewById(IdRes.iv_close);
        rightIconPanel = rootView.findViewById(IdRes.right_icon_panel);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onClose();
            }
        });
        // The wider close area gets the same handler as the icon, so a tap on either one gives
        // exactly one onClose call.
        rootView.findViewById(IdRes.lyt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onClose();
            }
        });
    }
    
    public interface EditToolCallback {
        void onClose();
    }
}
