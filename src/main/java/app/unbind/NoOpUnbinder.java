/*
 * A single shared Unbinder whose unbind call does nothing.
 */
package app.unbind;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
    public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

    @Override
    public void unbind() {
    }
}
