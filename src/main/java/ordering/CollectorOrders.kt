package ordering

import com.dalveren.apm.crash.monitor.collector.ExtraFileCollector
import com.dalveren.apm.crash.monitor.collector.ICollector
import com.dalveren.apm.crash.monitor.collector.LooperCollector

/** Run order of a collector: the file dumps last, the looper sample late, the rest in between. */
object CollectorOrders {
    fun orderOf(collector: ICollector): ICollector.Order = when (collector) {
        is ExtraFileCollector -> ICollector.Order.LAST
        is LooperCollector -> ICollector.Order.LATE
        else -> ICollector.Order.NORMAL
    }
}
