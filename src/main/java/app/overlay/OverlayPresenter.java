/*
 * Implements BriraRenProvider by placing a CollectView overlay on an activity's content view. The
 * first click on the overlay triggers the callback's start notification and closes the view. When
 * the view reports that its animation has finished, it is removed from its host and the callback's
 * end notification follows. The callback may be null, in which case the overlay runs without
 * notifications.
 */
package app.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.coin.BriraRenCallback;
import app.briraren.BriraRenProvider;
import as.CoinFormatter;

import java.util.concurrent.atomic.AtomicBoolean;

public class OverlayPresenter implements BriraRenProvider {
    public final CoinFormatter owner;

    public OverlayPresenter(CoinFormatter owner) {
        this.owner = owner;
    }

    @Override
    public void startAnimation(Activity activity, long x, long y, BriraRenCallback callback) throws IllegalArgumentException {
        // android.R.id.content is the container holding the activity's layout. If the lookup
        // returns null or a view that is not a ViewGroup, the instanceof test fails and an
        // exception is thrown.
        View rootView = activity.findViewById(android.R.id.content);
        if (!(rootView instanceof ViewGroup)) {
            throw new IllegalArgumentException("Content view is not a view group");
        }
        showOverlay((ViewGroup) rootView, x, y, callback);
    }

    public void showOverlay(ViewGroup overlayHost, long x, long y, BriraRenCallback callback) {
        // Ensures that repeated clicks start the callback and close the view only once. A mutable
        // holder is used because a local captured by the anonymous listener must be effectively
        // final.
        AtomicBoolean collected = new AtomicBoolean(false);
        CollectView view = new CollectView(overlayHost.getContext());
        view.setOnCollectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!collected.get()) {
                    if (callback != null) {
                        callback.onAnimationStart();
                    }
                    view.close();
                    collected.set(true);
                }

            }
        });
        // The second argument is the sum x + y. show runs before the finish listener is registered
        // and before the view is added to the host.
        view.show(x, x + y, owner);
        view.setOnAnimationFinishListener(new CollectView.AnimationFinishListener() {
            @Override
            public void onAnimationFinish() {
                // The view is removed before onAnimationEnd runs, so the callback sees the overlay
                // already detached.
                overlayHost.removeView(view);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });

        overlayHost.addView(view);
    }

}
