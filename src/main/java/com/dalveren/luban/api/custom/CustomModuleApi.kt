/*
 * Declares custom APM features: a data-rate report, an optional React Native package, and an
 * optional event builder for each event type.
 */
package com.dalveren.luban.api.custom

import apm.custom.ApmEventBuilder

import com.facebook.react.ReactPackage

interface CustomModuleApi {

  /**
   * Every flag defaults to false and every sample rate to 0, so callers name only the kinds they
   * report. isLaunching alone is nullable and defaults to null.
   */
  fun reportDataRate(
    isLaunch: Boolean = false,
    isHotLaunch: Boolean = false,

    isJavaCrash: Boolean = false,
    javaCrashSampleRate: Int = 0,

    isOOM: Boolean = false,

    isNativeCrash: Boolean = false,
    nativeCrashSampleRate: Int = 0,

    isAnr: Boolean = false,
    anrSampleRate: Int = 0,

    isLag: Boolean = false,
    lagSampleRate: Int = 0,

    isIO: Boolean = false,
    ioSampleRate: Int = 0,

    isRnError: Boolean = false,
    rnErrorSampleRate: Int = 0,

    isLaunching: Boolean? = null,
  )

  fun provideCustomFeaturesReactPackage(): ReactPackage?

  fun newEvent(eventType: Int): ApmEventBuilder?
}
