package work

/**
 * The WorkManager settings a download service can be given; the service's log line names it.
 */
class WorkManagerConfig
