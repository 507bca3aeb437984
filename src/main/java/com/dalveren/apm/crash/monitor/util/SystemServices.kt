/*
 * Holds one nested Exception subclass whose only data is its message.
 */
package com.dalveren.apm.crash.monitor.util

class SystemServices {
  class ServiceNotReachedException(message: String) : Exception(message)
}
