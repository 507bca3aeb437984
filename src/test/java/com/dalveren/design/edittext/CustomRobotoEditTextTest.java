package com.dalveren.design.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import app.res2.IdResources;
import app.text.model.TextHolder;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomRobotoEditTextTest {

    @Test
    public void anEmptyFieldFailsARequiredValidatorAndShowsItsMessage() {
        CustomRobotoEditText field = new CustomRobotoEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        TextHolder required = new TextHolder() {
            @Override
            public boolean matchesText(CharSequence text, boolean isEmpty) {
                return !isEmpty;
            }
        };
        required.text = "Required";
        field.setValidators(Collections.singletonList(required));

        assertFalse(field.validate());
        assertEquals("Required", ((TextView) field.findViewById(IdResources.cret_error_message_text_view)).getText().toString());
    }
}
