/*
 * Base activity that sets the subclass's layout in onCreate and then calls initViews, so
 * subclasses can look up views there.
 */
package com.dalveren.sz.library.livechat.view.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initViews()
    }

    abstract fun initViews()
}
