package com.dalveren.sz.sysalia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that always reports itself focused, so a MARQUEE ellipsize scrolls without the view
 * holding focus.
 */
public class SSZMarqueeTextView extends AppCompatTextView {

    public SSZMarqueeTextView(Context context) {
        super(context);
    }

    public SSZMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
