// Stand-in for the sztrackingkit SDK's reporter (not in the tree, no registry serves it): keeps the context, sends nothing.
package trackingkit;

import android.content.Context;
import android.util.Log;

import com.dalveren.sz.sztrackingkit.entity.Header;

public class TrackingKit {
    public static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static void report(Header header, byte[] body) {
        Log.d("TrackingKit", "report scene " + header.scene_id + ", " + (body != null ? body.length : 0) + " bytes");
    }
}
