/*
 * Declares sending of byte payloads, either plainly or reporting success as a Boolean.
 */
package app.report

interface DataSender {
    fun send(data:ByteArray)

    fun trySend(data:ByteArray):Boolean
}
