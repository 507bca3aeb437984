/*
 * A final ResultCallback implementation that declares no members of its own.
 */
package wallet.internal;

import callback.ResultCallback;

public final class EmptyCallback implements ResultCallback {
}
