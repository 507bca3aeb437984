/*
 * Turns an Event into a database row and rebuilds an EventList from stored rows. toDbModel copies
 * the header's id, scene id and timestamp into their own fields and keeps the serialized header
 * and the body as hex text. toEventList reverses this by hex-decoding each row and parsing the
 * header bytes with the shared wire instance.
 */
package tracking.codec;

import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.EventList;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Stores events as hex-encoded header and body, and rebuilds an event list from them.
 *
 */

public class EventListConverter implements EventConverter<Event, EventList> {

    public Wire wire = new Wire();

    public EventListConverter() {
    }

    @Override
    public SZTrackingDBModel toDbModel(Event event) {
        // Events lacking a header or body yield null, as does any failure while encoding below.
        if (event != null && event.header != null && event.body != null) {
            try {
                SZTrackingDBModel model = new SZTrackingDBModel();
                model.eventId = event.header.id;
                model.sceneId = event.header.scene_id;
                model.timestamp = event.header.timestamp;
                // The header is serialized to bytes before hex encoding, so toEventList must parse
                // it back as a Header.
                model.header = ByteString.of(event.header.toByteArray()).hex();
                model.body = event.body.hex();
                return model;
            } catch (Throwable throwable) {
                return null;
            }
        }
        return null;
    }

    @Override
    public EventList toEventList(List<SZTrackingDBModel> dbModels) {
        List<Event> eventList = new ArrayList<Event>();
        if (dbModels != null && dbModels.size() > 0) {
            for (SZTrackingDBModel model : dbModels) {
                try {
                    // A bad hex string or an unparsable header throws here, which drops only this
                    // row.
                    ByteString byteString = ByteString.decodeHex(model.header);
                    Header header = wire.parseFrom(byteString.toByteArray(), Header.class);
                    Event event = new Event.Builder()
                            .header(header)
                            .body(ByteString.decodeHex(model.body))
                            .build();
                    eventList.add(event);
                } catch (Throwable throwable) {
                    // rows that fail to decode are skipped
                }
            }
        }
        // When no row decoded, including null or empty input, DEFAULT_EVENTS is used instead of
        // the empty list.
        return new EventList.Builder()
                .events(eventList.isEmpty() ? EventList.DEFAULT_EVENTS : eventList)
                .build();
    }
}
