/*
 * Carries an immutable mute flag, which the edit fragment applies to its edit view.
 */
package media.edit;

public class MuteChangeMessage {
    public final boolean muted;

    public MuteChangeMessage(boolean muted){
        this.muted = muted;
    }
}
