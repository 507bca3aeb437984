package ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet that rises from the bottom over a dimmed backdrop, with a title above the subclass's
 * content. It starts hidden; show(title) brings it up, and a tap on the backdrop or back hides it
 * again and tells the listener.
 */
public abstract class HiddenBottomHalfView extends FrameLayout {

    /** Told each time the sheet is hidden by the user. */
    public interface HiddenBottomHaftViewListener {
        void onHidden();
    }

    private static final long ANIMATION_MS = 250;

    /** The subclass's content, inflated from getLayoutResource() before setupView runs. */
    public View view;

    private SheetLayout sheet;
    private TextView titleView;
    private HiddenBottomHaftViewListener listener;

    public HiddenBottomHalfView(Context context) {
        super(context);
        init(context);
    }

    public HiddenBottomHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HiddenBottomHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public abstract int getLayoutResource();

    private void init(Context context) {
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setVisibility(GONE);
        setOnClickListener(v -> hide());

        sheet = new SheetLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // Taps inside the sheet must not reach the backdrop.
        sheet.setClickable(true);

        titleView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sheet.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        view = LayoutInflater.from(context).inflate(getLayoutResource(), sheet, false);
        sheet.addView(view);

        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setupView();
    }

    /** Called once the content is inflated; subclasses look up their views here. */
    public void setupView() {
    }

    /** Caps the sheet's height; the content scrolls or clips inside it. */
    public void setMaxHeight(int maxHeight) {
        sheet.maxHeight = maxHeight;
        sheet.requestLayout();
    }

    public void setHiddenBottomHaftViewListener(HiddenBottomHaftViewListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        sheet.post(() -> {
            sheet.setTranslationY(sheet.getHeight());
            sheet.animate().translationY(0).setDuration(ANIMATION_MS).start();
        });
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        sheet.animate().translationY(sheet.getHeight()).setDuration(ANIMATION_MS)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    if (listener != null) {
                        listener.onHidden();
                    }
                }).start();
    }

    /** Back hides a showing sheet and is consumed; a hidden sheet leaves it to the caller. */
    public boolean handleBackPressed() {
        if (isShowing()) {
            hide();
            return true;
        }
        return false;
    }

    private static final class SheetLayout extends LinearLayout {
        int maxHeight = 0;

        SheetLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? maxHeight : Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
