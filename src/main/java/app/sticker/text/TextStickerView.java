package app.sticker.text;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalveren.sz.sysalia.ui.activity.textsticker.TextEditInfo;

import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;

/**
 * Draws a text sticker: its text in its colour and size, on its background colour when it has
 * one.
 */
public class TextStickerView extends AbstractStickerView<TextEditInfo> {
    public TextView textView;

    public TextStickerView(StickerContext stickerContext) {
        super(stickerContext);
    }

    @Override
    public View createView() {
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void onBindVm(TextEditInfo vm) {
        textView.setText(vm.getText());
        textView.setTextColor(vm.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, vm.textSize);
        textView.setBackgroundColor(vm.withBackground ? vm.backgroundColor : 0);
    }
}
