package foody.vn.deliverynow.react.modules.noti;

import java.util.List;

/**
 * Simple wrapper class for a List<Integer> of notification codes.
 */
public class NotiCodes {

    /**
     * Held as given: the list is neither copied nor checked for null.
     */
    public final List<Integer> notiCodes;

    public NotiCodes(List<Integer> notiCodes) {
        this.notiCodes = notiCodes;
    }

}
