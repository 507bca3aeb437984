package tracking.codec;

import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.squareup.wire.Message;

import java.util.List;

/**
 * Converter from Message In to Message Out
 *
 */

public interface EventConverter<In extends Message, Out extends Message> {
    /**
     * Turns one message into a storable row.
     */
    SZTrackingDBModel toDbModel(In m);
    /**
     * Rebuilds a single message from stored rows.
     */
    Out toEventList(List<SZTrackingDBModel> dbModels);
}
