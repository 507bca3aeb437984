/*
 * Exception whose message puts a fixed loop-dependency notice in front of the given loop details.
 */
package com.dalveren.android.base.initmanager.core

class GraphLoopException(loopInfo: String) : Exception("Loop dependencies founded! Info : $loopInfo")
