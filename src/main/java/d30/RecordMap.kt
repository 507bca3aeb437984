package d30

import java.util.concurrent.ConcurrentHashMap

/** Thread id to the looper monitor's per-thread object, read from any thread. */
class RecordMap<K : Any, V : Any> : ConcurrentHashMap<K, V>()
