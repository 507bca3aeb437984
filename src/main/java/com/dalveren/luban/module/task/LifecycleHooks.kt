/*
 * Two optional suspend hooks, both empty by default, so implementers override only what they need.
 */
package com.dalveren.luban.module.task

interface LifecycleHooks {
    suspend fun beforeRun(){}
    suspend fun beforeFinish(){}
}
