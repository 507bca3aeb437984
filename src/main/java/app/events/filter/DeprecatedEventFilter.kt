package app.events.filter

import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import crash.CrashReporter
import sdk.FeatureGate
import common.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton class responsible for filtering deprecated events
 * This class processes events to remove deprecated events and
 * disallowed parameters.
 */
object DeprecatedEventFilter {
    /**
     * Data Rule is composed of eventName and deprecateParams
     */
    private val rules: MutableList<Rule> = ArrayList()

    /**
     * Set of events that are deprecated
     */
    private val deprecatedEvents: MutableSet<String> = HashSet()

    /**
     * Set before rules load, so the filters run even if loading fails; they then match against
     * whatever rules and events are already held.
     */
    private var enabled = false

    private class Rule(val eventName: String, var deprecateParams: List<String>)

    /**
     * Initializes the DeprecatedEventFilter and fetch rules from app settings
     */
    @JvmStatic
    fun initialize() {
        if (CrashReporter.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadRules()
        } catch (e: Throwable) {
            CrashReporter.recordCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Filters out deprecated parameters from the given map
     *
     * @param parameters The map of parameters to be filtered
     * @param eventName The name of the event
     */
    @JvmStatic
    fun filterParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashReporter.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }

            // Keys are copied so that removing entries from the map does not disturb iteration
            // over its key set.
            val cloneParams = ArrayList(parameters.keys)
            // The rules list is copied because loadRules may clear and refill it while this loop
            // runs.
            val cloneRules = ArrayList(rules)

            // Several rules can share an event name; each one removes its own parameters.
            for (rule in cloneRules) {
                if (rule.eventName != eventName) {
                    continue
                }
                for (key in cloneParams) {
                    if (rule.deprecateParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.recordCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Filters out deprecated events from the given list
     *
     * @param events The list of events to be filtered
     */
    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashReporter.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator, since removing from the list during a for-each
            // loop would throw ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.recordCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that two loads cannot interleave clear and add on the rules list.
     */
    @Synchronized
    private fun loadRules() {
        if (CrashReporter.isTracked(this)) {
            return
        }
        try {
            // fetch rules from app settings
            val appSettings =
                FetchedAppSettingsManager.queryAppSettings(FeatureGate.getApplicationId(), false) ?: return
            val rulesJsonStr: String? = appSettings.eventBindingsJson
            // A null or empty string leaves earlier rules and deprecated events in place.
            if (rulesJsonStr != null && rulesJsonStr.isNotEmpty()) {
                val rulesJsonObject = JSONObject(rulesJsonStr)

                // clear existing rules
                rules.clear()
                // Only rules are cleared before parsing; deprecatedEvents keeps its earlier names,
                // so a reload adds names but never drops one.
                val it: Iterator<String> = rulesJsonObject.keys()
                while (it.hasNext()) {
                    val eventName = it.next()
                    val eventObject = rulesJsonObject.getJSONObject(eventName)
                    if (eventObject == null) {
                        continue
                    }
                    // A deprecated event gets no parameter rule, because filterEvents drops the
                    // whole event.
                    if (eventObject.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(eventName)
                        continue
                    }

                    // parse deprecated params
                    val deprecatedParamsJsonArray: JSONArray? =
                        eventObject.optJSONArray("deprecated_param")
                    val deprecatedParams = ArrayList<String>()

                    // add to rules
                    val newRule = Rule(eventName, deprecatedParams)
                    // Without a deprecated_param array the rule keeps an empty list and removes
                    // nothing.
                    if (deprecatedParamsJsonArray != null) {
                        newRule.deprecateParams = JsonUtils.parseStringList(deprecatedParamsJsonArray)
                    }
                    rules.add(newRule)
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            CrashReporter.recordCrash(t, this)
        }
    }
}
