package app.oomtest.api

/**
 * A test helper that drives the process towards an out-of-memory condition.
 */
interface OomMaker
