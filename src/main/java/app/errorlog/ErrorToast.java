/*
 * Fallback display for a reported error: inflates the same notification layout through the
 * application's inflater, puts it in a long-duration toast at the bottom, and wires its button to
 * ErrorInfoActivity. Before showing, it reaches the toast's private TN window params by reflection
 * to widen the toast to full width and change its window flags. If that fails, the toast is still
 * shown with its default layout.
 */
package app.errorlog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalveren.sz.log.ErrorInfoActivity;
import resources.Ids;
import resources.Layouts;

import java.lang.reflect.Field;

/**
 * Error离屏提示Toast
 */
public class ErrorToast {

    public Context context;

    public ErrorToast(Context context) {
        this.context = context;
    }

    /**
     * Looks only at fields declared on the object's own class, not inherited ones, and throws if
     * the field is absent.
     */
    public final Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    public void showError(final String stackTrace, final String message) {
        View view = ((LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.szlog_notify, null);
        ((TextView) view.findViewById(Ids.msg_id)).setText("内部被捕获异常：" + message);
        ((TextView) view.findViewById(Ids.stacktrace_id)).setText(stackTrace);
        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        ((Button) view.findViewById(Ids.detail_id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the stored context, which ErrorReporter passes as an
                // application context.
                ErrorInfoActivity.start(ErrorToast.this.context, message, stackTrace);
                toast.cancel();
            }
        });

        // Adjusts the toast window's layout params through its hidden TN object.
        try {
            Object mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    // Replaces the existing flags instead of adding to them, leaving the window
                    // keep-screen-on and not focusable.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        toast.show();
    }
}
