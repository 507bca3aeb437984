package luban.aptlog

/** Handles the log tasks fetched for a push. */
interface LogTaskHandler
