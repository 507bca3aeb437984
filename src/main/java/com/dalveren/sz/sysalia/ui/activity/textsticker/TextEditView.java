package com.dalveren.sz.sysalia.ui.activity.textsticker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtefen.android.appkit.tools.BBAppResource;

import app.resource.StringResourceIds;

/**
 * Full-screen text input over the editor. showTextEdit starts a new text sticker, show edits an
 * existing one; the confirm button (or the keyboard's done key) hands the text to the callback as
 * a user confirm, a tap on the dimmed area outside the input ends editing without change.
 */
public class TextEditView extends FrameLayout {
    private static final int DEFAULT_TEXT_SIZE = 28;

    private final EditText input;
    private TextEditCallback callback;
    private TextEditInfo editing;
    private String originalText;
    private String jobId;
    private int position;

    public TextEditView(Context context) {
        this(context, null);
    }

    public TextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        setClickable(true);
        input = new EditText(context);
        input.setTextColor(Color.WHITE);
        input.setGravity(Gravity.CENTER);
        input.setBackground(null);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setSingleLine(false);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm();
                return true;
            }
            return false;
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView done = new TextView(context);
        done.setTextColor(Color.WHITE);
        done.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_confirm));
        done.setOnClickListener(v -> confirm());
        addView(done, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> cancel());
    }

    public void setTextEditViewCallback(TextEditCallback callback) {
        this.callback = callback;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Starts editing; a null info starts a new, empty text sticker.
     */
    public void showTextEdit(TextEditInfo info, int position) {
        if (info == null) {
            info = new TextEditInfo("", Color.WHITE, Color.TRANSPARENT, false, DEFAULT_TEXT_SIZE);
        }
        this.position = position;
        editing = info;
        originalText = info.getText() == null ? "" : info.getText();
        input.setText(originalText);
        input.setSelection(originalText.length());
        input.setTextSize(info.textSize > 0 ? info.textSize : DEFAULT_TEXT_SIZE);
        setVisibility(View.VISIBLE);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Edits a sticker already on the layer: the sticker itself is hidden while its text is in the
     * input (onEditStateChanged(false)).
     */
    public void show(TextEditInfo info, int position) {
        showTextEdit(info, position);
        if (callback != null) {
            callback.onEditStateChanged(false);
        }
    }

    private void confirm() {
        if (editing == null) {
            return;
        }
        String text = input.getText().toString();
        boolean dirty = !TextUtils.equals(text, originalText);
        editing.setText(text);
        finish(dirty, true);
    }

    private void cancel() {
        if (editing == null) {
            return;
        }
        editing.setText(originalText);
        if (callback != null) {
            callback.onEditCancelled();
        }
        finish(false, false);
    }

    private void finish(boolean dirty, boolean isFromUser) {
        TextEditInfo info = editing;
        editing = null;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (callback != null) {
            callback.onTextConfirmed(info, dirty, isFromUser);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * What the editor layer hears from the text input.
     */
    public interface TextEditCallback {
        String getKey();

        /** Editing ended; isFromUser is true for a confirm, false when it was left unchanged. */
        void onTextConfirmed(TextEditInfo info, boolean dirty, boolean isFromUser);

        void onTextUpdated(TextEditInfo info, boolean hasChanged, boolean isFromUser);

        void onColorChanged(int color);

        void onEditCancelled();

        /** false while an existing sticker's text is being edited in the input. */
        void onEditStateChanged(boolean isInputState);
    }
}
