package com.dalveren.sz.sysalia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that scrolls its text as a marquee without holding focus: it always reports itself focused. */
public class SSZMarqueeTextView extends TextView {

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
