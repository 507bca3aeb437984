/*
 * Wraps one mutable enabled flag that is set through the constructor.
 */
package media.edit;

public class ToggleMessage {
    public boolean enabled;

    public ToggleMessage(boolean b) {
        this.enabled = b;
    }
}
