/*
 * Builds a banner: a vertical LinearLayout with a semi-transparent red background holding one
 * centred white text label, whose text setName fills with a message saying the given name is not
 * Fabric compatible yet.
 */
package brarevio;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class FabricNoticeView extends LinearLayout {
    public AppCompatTextView label;

    public FabricNoticeView(Context context) {
        super(context);

        label = new AppCompatTextView(context);
        // The label wraps its text horizontally and fills the height, and gravity centres the text
        // inside it.
        label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);

        setBackgroundColor(0x55FF0000);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        addView(label);
    }

    public void setName(String name) {
        label.setText("'" + name + "' is not Fabric compatible yet.");
    }
}
