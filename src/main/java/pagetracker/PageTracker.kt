package pagetracker

/**
 * The React page tracker that ReactApi.obtainPageTracker hands out for manual page marks; it
 * declares no calls of its own (the no-op tracker fills it).
 */
interface PageTracker {
}
