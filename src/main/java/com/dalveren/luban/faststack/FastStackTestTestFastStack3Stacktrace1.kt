/*
 * Formats a stack-frame string as a line prefixed with "at ".
 */
package com.dalveren.luban.faststack

object FastStackTestTestFastStack3Stacktrace1 : (String) -> CharSequence {

    override fun invoke(it: String) = "at $it"

}
