/*
 * Defines a debug command hook, with one global mutable slot for the active implementation.
 */
package app.debugcmd

import java.io.PrintWriter

interface DebugCommand {
  fun execute(prefix: String?, writer: PrintWriter?, args: Array<String?>?): Boolean

  companion object Holder {
    var command: DebugCommand? = null
  }
}
