/*
 * Shows a reported error as a full-width popup at the bottom of whichever activity ActivityThread
 * lists as not paused, with a button that opens ErrorInfoActivity with the message and trace. The
 * activity is looked up by reflection when the popup is built and again on every show, so one
 * popup can appear over different activities. When no activity is found, inflating or showing
 * throws, and ErrorReporter catches that and falls back to a toast.
 */
package app.errorlog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalveren.sz.log.ErrorInfoActivity;
import resources.Ids;
import resources.Layouts;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Error离屏提示浮层
 */
public class ErrorPopup {

    public PopupWindow popup;
    public View contentView;

    public ErrorPopup() {
        Activity activity = findResumedActivity();
        // Inflated with a null parent, so the PopupWindow's own width and height below set its
        // size.
        contentView = LayoutInflater.from(activity).inflate(Layouts.szlog_notify, null, false);
        //加载布局
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
    }

    // Reads the first non-paused activity record from ActivityThread via reflection.
    public static Activity findResumedActivity() {
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = activityThread.getMethod("currentActivityThread").invoke(null);
            Field mActivities = activityThread.getDeclaredField("mActivities");
            mActivities.setAccessible(true);
            Map activities = (Map) mActivities.get(currentActivityThread);
            // If several records are unpaused, the map's iteration order decides which activity is
            // returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field paused = activityRecordClass.getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException | IllegalAccessException e) {
            // ignored
        }
        // Reached when no record is unpaused or a reflective lookup fails; other runtime
        // exceptions, such as a failed cast, propagate.
        return null;
    }

    public void showError(final String stackTrace, final String message) {
        // Looked up again instead of stored, so the popup attaches to the activity in front at
        // show time, and the click handler uses this same instance.
        Activity activity = ErrorPopup.findResumedActivity();
        ((TextView) contentView.findViewById(Ids.msg_id)).setText("内部被捕获异常：" + message);
        ((TextView) contentView.findViewById(Ids.stacktrace_id)).setText(stackTrace);
        ((Button) contentView.findViewById(Ids.detail_id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorInfoActivity.start(activity, message, stackTrace);
                ErrorPopup.this.popup.dismiss();
            }
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
