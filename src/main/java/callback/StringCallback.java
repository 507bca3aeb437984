/*
 * Listener for string choices: final selection, toggling of a value's selected state, and
 * cancellation.
 */
package callback;

public interface StringCallback {
  void onSelected(String string);

  void onChanged(String string, boolean selected);

  void onCancel();
}
