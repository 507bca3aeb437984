/*
 * Listener notified with the new index when an index changes.
 */
package callback;

public interface IntCallback {
  void onIndexChanged(int index);
}
