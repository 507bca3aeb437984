/*
 * Carries a trimmer entity; applyTrimmer ignores messages whose entity is null.
 */
package media.edit;

import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;

public class TrimChangeMessage {

    public SSZTrimmerEntity trimmerEntity;
}
