package performancetracking

import app.navigator.core.JsonBean

/**
 * What a tracked performance event answers to the JS side.
 */
class PerformanceEvent : JsonBean()
