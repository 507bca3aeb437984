package com.dalveren.android.log.impl

/** The short forms the app's files call; each logs through LogManager at its level. */
fun logDebug(tag: String, msgProvider: () -> String) = LogManager.debug(tag, msgProvider)

fun logInfo(tag: String, msgProvider: () -> String) = LogManager.info(tag, msgProvider)

fun logWarn(tag: String, msgProvider: () -> String) = LogManager.warn(tag, msgProvider)

fun logError(tag: String, msgProvider: () -> String) = LogManager.error(tag, msgProvider)

fun error(tag: String, msgProvider: () -> String) = LogManager.error(tag, msgProvider)

fun debug(tag: String, msgProvider: () -> String) = LogManager.debug(tag, msgProvider)

fun info(tag: String, msgProvider: () -> String) = LogManager.info(tag, msgProvider)

fun warn(tag: String, msgProvider: () -> String) = LogManager.warn(tag, msgProvider)

fun logi(tag: String, msgProvider: () -> String) = LogManager.info(tag, msgProvider)

fun logw(tag: String, msgProvider: () -> String) = LogManager.warn(tag, msgProvider)

/** The tag-first form: `"Tag".info { "message" }`. */
@JvmName("infoOnTag")
fun String.info(msgProvider: () -> String) = LogManager.info(this, msgProvider)
