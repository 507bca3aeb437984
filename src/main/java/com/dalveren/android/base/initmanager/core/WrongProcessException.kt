package com.dalveren.android.base.initmanager.core

/**
 * Not match current process,
 * threw if current process does not match the task.
 */
class WrongProcessException(taskName: String) : Exception("$taskName is not match with current process, skip it")
