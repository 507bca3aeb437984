package leak;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * A leak maker of the APM test portal: launch() starts the leak, getItems() is the list it keeps alive.
 */
public abstract class LeakMaker {
    private final List<Object> items = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }

    public abstract void launch(Context context);
}
