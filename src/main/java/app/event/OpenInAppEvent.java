package app.event;

import com.pellavio.common.model.OpenInAppModel;

import event.bus.DataEvent;

/**
 * Event carrying an OpenInAppModel payload.
 */
public class OpenInAppEvent extends DataEvent<OpenInAppModel> {
    public OpenInAppEvent(OpenInAppModel data) {
        super(data);
    }
}
