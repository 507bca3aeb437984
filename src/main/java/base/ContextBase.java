/*
 * Abstract base whose constructor accepts a Context but keeps nothing.
 */
package base;

import android.content.Context;

public abstract class ContextBase {

    public ContextBase(Context context) {
    }

}
