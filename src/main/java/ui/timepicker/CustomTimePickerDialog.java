/*
 * A TimePickerDialog subclass whose two constructors, one with a theme resource and one without,
 * pass their arguments straight to the platform dialog. Its onStop only calls the base method, so
 * its behaviour is the same as the base dialog's.
 */
package ui.timepicker;

import android.app.TimePickerDialog;
import android.content.Context;

public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, OnTimeSetListener callBack,
                                         int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }

    public CustomTimePickerDialog(Context context, int themeResId, OnTimeSetListener onTimeSetListener,
                                  int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, onTimeSetListener, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
