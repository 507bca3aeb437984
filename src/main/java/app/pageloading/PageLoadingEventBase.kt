/*
 * Base for monitor events, fixing their type to MonitorEventType.PAGE_LOADING.
 */
package app.pageloading

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

abstract class PageLoadingEventBase : EventInfo(MonitorEventType.PAGE_LOADING) {
}
