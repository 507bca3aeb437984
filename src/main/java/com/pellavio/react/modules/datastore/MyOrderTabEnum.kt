/*
 * Lists the three order tabs; setSelectedTab stores their ordinals, so reordering changes stored
 * indexes.
 */
package com.pellavio.react.modules.datastore

enum class MyOrderTabEnum {
    INCOMING,
    HISTORY,
    DRAFT
}
