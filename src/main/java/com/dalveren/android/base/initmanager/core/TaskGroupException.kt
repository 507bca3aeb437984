/*
 * Exception type that only passes its message string to Exception.
 */
package com.dalveren.android.base.initmanager.core

class TaskGroupException(errorInfo: String) : Exception(errorInfo)
