/*
 * Declares nested placeholder types; both properties always return null.
 */
package livechat.stubs

class StubHolder {
    class StubPage

    class StubBridge

    val pageStub: StubPage?
        get() = null

    val bridgeStub: StubBridge?
        get() = null
}
