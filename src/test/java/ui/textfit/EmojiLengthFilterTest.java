package ui.textfit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiLengthFilterTest {

    /** At the limit, typing over a selected letter swaps it for the new one. */
    @Test
    public void typingOverASelectionAtTheLimitReplacesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        input.setText("abcde");
        input.setFilters(new InputFilter[]{new EmojiLengthFilter(5)});

        input.getText().replace(4, 5, "f");

        assertEquals("abcdf", input.getText().toString());
    }
}
