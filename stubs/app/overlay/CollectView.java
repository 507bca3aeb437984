// Stand-in for the coin animation library's collect overlay view (no Maven registry serves the library): it shows the coin total and reports the tap and the close, without animation.
package app.overlay;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import as.CoinFormatter;

public class CollectView extends FrameLayout {

    public interface AnimationFinishListener {
        void onAnimationFinish();
    }

    private final TextView amountView;
    private AnimationFinishListener finishListener;

    public CollectView(Context context) {
        super(context);
        amountView = new TextView(context);
        addView(amountView);
    }

    public void setOnCollectListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnAnimationFinishListener(AnimationFinishListener listener) {
        finishListener = listener;
    }

    /** Shows the total the coins grow to, from currentCoins to totalCoins, in the formatter's units. */
    public void show(long currentCoins, long totalCoins, CoinFormatter formatter) {
        amountView.setText(formatter.value(totalCoins));
    }

    /** Closes the overlay: with no closing animation, the finish listener runs at once. */
    public void close() {
        if (finishListener != null) {
            finishListener.onAnimationFinish();
        }
    }
}
