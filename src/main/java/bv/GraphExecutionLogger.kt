/*
 * Listener type for graph execution that adds no members of its own.
 */
package bv

class GraphExecutionLogger : GraphExecutionListener
