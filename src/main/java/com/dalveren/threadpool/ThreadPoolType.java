/*
 * Kinds of pool. ApcThreadFactory uses each constant's name as the thread-name prefix.
 */
package com.dalveren.threadpool;

public enum  ThreadPoolType {
    Single, Cache, CPU, IO, Fixed
}
