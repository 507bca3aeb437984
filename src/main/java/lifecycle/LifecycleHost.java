/*
 * Forwards lifecycle events to a delegate that a subclass builds in initDelegate, and queues
 * resume and save-state events until that delegate exists. Once delegate is set, enqueueTask runs
 * each task at once; before that it queues the task, merges any bundle into savedState and asks
 * initDelegate again. LifecycleInitializer, held in delegateCallback, installs the delegate and
 * replays the queue in order. pause and destroy call the delegate directly, or trim pending tasks
 * by priority when there is none.
 */
package lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.zac;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.LinkedList;

public abstract class LifecycleHost<T extends LifecycleListener> {

    /**
     * Passed to every initDelegate call; queued tasks run only after the subclass invokes it with
     * the delegate.
     */
    public final LifecycleCallback<T> delegateCallback = new LifecycleInitializer(this);
    public T delegate;
    /**
     * Collects the bundles queued before the delegate exists, and is reset to null once the queue
     * is replayed.
     */
    public Bundle savedState;
    public LinkedList<PendingTask> pendingTasks;

    public abstract void initDelegate(LifecycleCallback<T> lifecycleCallback);

    @Nullable
    public T getDelegate() {
        return delegate;
    }

    public void saveInstanceState(Bundle bundle) {
        enqueueTask(bundle, new SaveStateTask(this, bundle));
    }

    public void destroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            // Pops every tail task whose priority is 1 or more, which covers both SaveStateTask
            // and ResumeTask, so a pending queue made of those is emptied.
            removePendingTasks(1);
        }
    }

    public void resume() {
        enqueueTask(null, new ResumeTask(this));
    }

    public void pause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            // Drops only ResumeTask entries at the tail: [save(1), resume(5)] loses the resume,
            // while [resume(5), save(1)] keeps both because the save at the tail stops the loop.
            removePendingTasks(5);
        }
    }

    /**
     * Pops from the tail only while the tail's priority is at least i, so a lower-priority task
     * stops the removal. pendingTasks is null until the first enqueue, and then nothing is
     * removed.
     */
    public final void removePendingTasks(int i) {
        while (pendingTasks != null && !pendingTasks.isEmpty() && pendingTasks.getLast().getPriority() >= i) {
            pendingTasks.removeLast();
        }
    }

    public final void enqueueTask(Bundle bundle, PendingTask pendingTask) {
        // Once the delegate exists the task just runs, and its bundle is not merged into
        // savedState.
        if (delegate != null) {
            pendingTask.run(delegate);
            return;
        }
        if (pendingTasks == null) {
            pendingTasks = new LinkedList<PendingTask>();
        }
        pendingTasks.add(pendingTask);
        if (bundle != null) {
            if (savedState == null) {
                // Copied on first use so later putAll calls never write into the caller's bundle;
                // later bundles overwrite matching keys.
                savedState = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
        // Runs for each task queued without a delegate, so the subclass may see initDelegate
        // several times before it answers.
        initDelegate(delegateCallback);
    }

    public static void showPlayServicesError(FrameLayout frameLayout) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        Context context = frameLayout.getContext();
        int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context);
        String errorMessage = zac.zad(context, isGooglePlayServicesAvailable);
        String resolveButtonText = zac.zac(context, isGooglePlayServicesAvailable);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(linearLayout);

        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(errorMessage);
        linearLayout.addView(textView);

        Intent intent = googleApiAvailability.getErrorResolutionIntent(context, isGooglePlayServicesAvailable, null);
        // The resolve button is added only when getErrorResolutionIntent returns an intent; each
        // call adds a fresh layout to the frame.
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(resolveButtonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolveClickListener(context, intent));
        }
    }

    public static LifecycleListener getDelegateOf(LifecycleHost lifecycleHost) {
        return lifecycleHost.delegate;
    }

    public static LinkedList getPendingTasksOf(LifecycleHost lifecycleHost) {
        return lifecycleHost.pendingTasks;
    }

    public static void setDelegateOf(LifecycleHost lifecycleHost, LifecycleListener lifecycleListener) {
        lifecycleHost.delegate = lifecycleListener;
    }

    public static void clearSavedStateOf(LifecycleHost lifecycleHost, Bundle bundle) {
        lifecycleHost.savedState = null;
    }
}
