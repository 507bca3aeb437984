/*
 * Supplies the DDL request URL and receives its parsed JSON response, or null on failure.
 */
package com.dalveren.shopeetracker.mmp

import org.json.JSONObject

interface DDLInterface {
    fun getUrl(): String

    fun handleData(data: JSONObject?)
}
