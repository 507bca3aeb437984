/*
 * Finds the FragmentActivity behind a Context or View by following baseContext through
 * ContextWrapper layers. Returns null once a context that is not a wrapper is reached first.
 */
package com.dalveren.android.filepreview.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

fun Context.findFragmentActivity(): FragmentActivity? {
  var ctx = this
  while (ctx is ContextWrapper) {
    if (ctx is FragmentActivity) {
      return ctx
    }
    ctx = ctx.baseContext
  }
  return null
}

/**
 * Starts from the view's context, which may be a wrapper such as a themed context rather than the
 * activity itself.
 */
fun View.findFragmentActivity(): FragmentActivity? {
  var ctx = context
  while (ctx is ContextWrapper) {
    if (ctx is FragmentActivity) {
      return ctx
    }
    ctx = ctx.baseContext
  }
  return null
}
