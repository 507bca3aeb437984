package com.ixtefen.airpay.sdk.ui.customview.passcode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.airpay.sdk.R;

/**
 * The row of passcode dots: it follows the text of the password field through its TextWatcher,
 * fills one dot a digit and calls back once all digits are typed.
 */
public class AirPayPasscodeControl extends LinearLayout {

    public static final int PASSCODE_SIZE = 6;

    public interface PasscodeCallback {
        void onComplete();

        void onStart(int size);
    }

    private final ImageView[] mDots = new ImageView[PASSCODE_SIZE];
    private PasscodeCallback mCallback;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            showFilled(length);
            if (mCallback == null) {
                return;
            }
            if (length == 1) {
                mCallback.onStart(PASSCODE_SIZE);
            }
            if (length == PASSCODE_SIZE) {
                mCallback.onComplete();
            }
        }
    };

    public AirPayPasscodeControl(Context context) {
        this(context, null);
    }

    public AirPayPasscodeControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSCODE_SIZE; i++) {
            mDots[i] = new ImageView(context);
            addView(mDots[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showFilled(0);
    }

    public TextWatcher getTextWatcher() {
        return mTextWatcher;
    }

    public void setCompleteCallback(PasscodeCallback callback) {
        mCallback = callback;
    }

    public void reset() {
        showFilled(0);
    }

    private void showFilled(int count) {
        for (int i = 0; i < PASSCODE_SIZE; i++) {
            mDots[i].setImageResource(i < count ? R.drawable.airpay_passcode_circle_highlight
                    : R.drawable.airpay_passcode_circle_normal);
        }
    }
}
