/*
 * Interface declaring no members, so implementers have no methods to provide.
 */
package com.dalveren.sdk.modules.chat

interface ChatPathManager {

}
