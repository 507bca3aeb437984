package com.dalveren.apm.base

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.extension.lazy

object ApmGlobal {

    var enabled = false

    private lateinit var application: Application

    /**
     * Must run before getApplication or appContext; the lateinit field throws until then.
     */
    fun setApplication(app: Application) {
        application = app
    }

    fun init(app: Application) {
        setApplication(app)
    }

    fun getContext(): Context = appContext

    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    val config: ApmGlobal
        get() = this

    fun getApplication(): Application {
        return application
    }

    /**
     * Read once; a later setApplication does not change it.
     */
    val appContext: Context by lazy {
        getApplication().applicationContext
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}
