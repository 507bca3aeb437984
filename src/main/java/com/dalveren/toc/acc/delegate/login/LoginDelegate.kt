/*
 * Contract for starting a login flow, finishing it and reporting whether it redirects
 * automatically.
 */
package com.dalveren.toc.acc.delegate.login

import android.content.Context

import com.dalveren.toc.acc.model.AccParam

interface LoginDelegate {

    fun startLogin(context: Context, params: AccParam?)

    fun finishLogin()

    fun isAutoRedirect(): Boolean
}
