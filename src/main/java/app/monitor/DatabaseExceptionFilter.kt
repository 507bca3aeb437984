package app.monitor

import com.dalveren.monitor.network.model.ExceptionSubtypeEnum

/**
 * Tells apart the failures of the tracker's own store: those cannot be stored to be sent later.
 */
class DatabaseExceptionFilter private constructor() {

    companion object {
        val instance = DatabaseExceptionFilter()

        private val databaseSubtypes = setOf(
            ExceptionSubtypeEnum.INIT_DATABASE,
            ExceptionSubtypeEnum.INSERT_DATABASE,
            ExceptionSubtypeEnum.QUERY_DATABASE,
            ExceptionSubtypeEnum.DELETE_DATABASE,
            ExceptionSubtypeEnum.QueryMmap
        )
    }

    /** A failed store set-up is always reported, however often it happens. */
    fun isInitDatabase(subType: ExceptionSubtypeEnum): Boolean = subType == ExceptionSubtypeEnum.INIT_DATABASE

    fun isDatabaseSubtype(subType: ExceptionSubtypeEnum): Boolean = subType in databaseSubtypes
}
