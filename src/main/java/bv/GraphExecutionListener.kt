package bv

/**
 * Listens to the execution of a graph; GraphExecutionLogger is its logging implementation.
 */
interface GraphExecutionListener
