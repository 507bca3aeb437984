/*
 * Exception subclass whose message is exactly the error text given to it.
 */
package com.dalveren.android.base.initmanager.core

class GraphInitException(errorInfo: String) : Exception(errorInfo)
