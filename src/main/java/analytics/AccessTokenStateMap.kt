package analytics

import android.content.Context
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import facebook.FacebookSdk
import identifiers.DeviceIdentifiers

/**
 * Defines a mapping between an AccessTokenAppIdPair and its state
 */
class AccessTokenStateMap {
    private val stateMap = HashMap<AccessTokenAppIdPair,  AccessTokenState>()

    /** Add an AppEvent to the set of events  */
    @Synchronized
    fun addEvent(
        accessTokenAppIdPair: AccessTokenAppIdPair,
        appEvent: AppEvent
    ) {
        // The event is dropped without notice when no state can be created.
        val state = getOrCreateState(accessTokenAppIdPair) ?: return
        state.addEvent(appEvent)
    }

    /** Add a Set of PersistedEvents to the set of events  */
    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents?) {
        if (persistedEvents == null) return
        for ((key, events) in persistedEvents.entrySet()) {
            // Pairs with no obtainable state are skipped; the other pairs still receive their
            // events.
            val state = getOrCreateState(key) ?: continue
            for (event in events) {
                state.addEvent(event)
            }
        }
    }

    /** Returns the total number of events contained within the map  */
    @Synchronized
    fun getEventCount(): Int {
        // Sums per-state counts, e.g. states holding 3 and 5 events give 8.
        var count = 0
        for (state in stateMap.values) {
            count += state.getEventCount()
        }
        return count
    }

    /**
     * A new state needs device identifiers from the application context; if none exist, nothing is
     * stored and null is returned, so a later call tries again.
     */
    @Synchronized
    fun getOrCreateState(accessTokenAppId: AccessTokenAppIdPair): AccessTokenState? {
        var state = stateMap[accessTokenAppId]
        if (state == null) {
            val context: Context = FacebookSdk.getApplicationContext()
            val store = DeviceIdentifiers.fromContext(context)
            if (store != null) {
                state = AccessTokenState(
                    store,
                    AppEventsLogger.b.b(context)
                )
            }
        }
        if (state == null) {
            return null
        }
        // Putting back an existing state keeps the same object.
        stateMap[accessTokenAppId] = state
        return state
    }

    /** Gets the state of the corresponding AccessTokenAppIdPair  */
    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): AccessTokenState? {
        return stateMap[accessTokenAppIdPair]
    }

    /** Gets the set of AccessTokenAppIdPairs associated with the map  */
    @Synchronized
    fun getAccessTokenAppIdPairs(): Set<AccessTokenAppIdPair> {
        // This is the map's live key view, not a copy; iterating it outside this lock while events
        // are added can throw ConcurrentModificationException.
        return stateMap.keys
    }
}
