package com.dalveren.shopeetracker.strategy

internal object EventTypeStrategyManager {
    /**
     * Keys are event type ids; the second argument is the threshold. Type 2 is kept but never
     * uploaded, and interval 0 entries send without waiting.
     */
    val dic = mapOf(
        2 to EventTypeStrategy(true, 20, shouldUpload = false),
        3 to EventTypeStrategy(true, 5),
        4 to EventTypeStrategy(true, 1),
        5 to EventTypeStrategy(true, 5),
        6 to EventTypeStrategy(true, 30),
        7 to EventTypeStrategy(true, 1, interval = 0),
        11 to EventTypeStrategy(true, 1, interval = 0),
        8 to EventTypeStrategy(true, 1, interval = 0),
        9 to EventTypeStrategy(true, 1, interval = 0),
        10 to EventTypeStrategy(true, 1, interval = 0),
    )

    /**
     * Retired event type ids whose cached rows are deleted at start. No file names one, so the list
     * is empty and nothing is deleted.
     */
    val legacyIds: List<Int> = emptyList()

    fun getSendIds() = dic.map { it.key }
}
