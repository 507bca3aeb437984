package lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * The resolve button of the Play services error layout: starts the resolution intent.
 */
public final class ResolveClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ResolveClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("LifecycleHost", "Failed to start resolution intent", e);
        }
    }
}
