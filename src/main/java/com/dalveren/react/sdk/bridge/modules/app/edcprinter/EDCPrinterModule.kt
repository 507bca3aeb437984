/*
 * Keeps the printer bridge name private to this file.
 */
package com.dalveren.react.sdk.bridge.modules.app.edcprinter

private const val NAME = "GAEDCPrinter"
