package launch2

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

/**
 * Base for launch2 monitor events; it fixes the event type to LAUNCH2.
 */
abstract class Launch2Event : EventInfo(MonitorEventType.LAUNCH2) {
}
