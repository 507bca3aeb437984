/*
 * Lists the request kinds: two HTTP methods and a web socket.
 */
package com.dalveren.foody.driver.conditiontask.internal.tasks.enums

enum class RequestType{
    GET,
    POST,
    WS //web socket
}
