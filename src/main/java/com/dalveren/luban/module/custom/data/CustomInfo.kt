/*
 * Holds the fields of a custom event for display in the debug window.
 */
package com.dalveren.luban.module.custom.data

data class CustomInfo(val eventType: Int) {

    var extra: String? = null

    var values: List<Double> = arrayListOf()

    var dimensions: List<String> = arrayListOf()

}
