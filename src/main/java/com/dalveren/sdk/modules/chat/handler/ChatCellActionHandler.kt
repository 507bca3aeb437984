/*
 * Interface with no members, so any class can implement it without adding methods.
 */
package com.dalveren.sdk.modules.chat.handler

interface ChatCellActionHandler {
}
