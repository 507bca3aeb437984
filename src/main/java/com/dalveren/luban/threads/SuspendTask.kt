/*
 * A single suspending unit of work; @Throws declares ClassNotFoundException for Java callers of
 * run.
 */
package com.dalveren.luban.threads

interface SuspendTask {

    @Throws(ClassNotFoundException::class)
    suspend fun run()
}
