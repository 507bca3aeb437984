/*
 * Builds a lazily evaluated log message reporting that loading finished and its isEmpty flag.
 */
package com.dalveren.sz.drc.activity

internal class LoadFinishLogLambda constructor(
    val isEmpty: Boolean,
): (()-> String) {

    override fun invoke(): String {
        return "load finish, isEmpty=$isEmpty, start to set click listeners"
    }
}
