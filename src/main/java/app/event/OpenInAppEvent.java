/*
 * Event whose FoodyEvent payload is an OpenInAppModel, passed unchanged to the superclass.
 */
package app.event;

import com.pellavio.common.model.OpenInAppModel;

import event.bus.FoodyEvent;

public class OpenInAppEvent extends FoodyEvent<OpenInAppModel> {
    public OpenInAppEvent(OpenInAppModel data) {
        super(data);
    }
}
