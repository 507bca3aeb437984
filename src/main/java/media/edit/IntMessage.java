/*
 * Wraps a single mutable int value so it can travel as a message.
 */
package media.edit;

public class IntMessage {
    public int value;

    public IntMessage(int value) {
        this.value = value;
    }
}
