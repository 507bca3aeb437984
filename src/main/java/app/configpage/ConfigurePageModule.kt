/*
 * Bridge module registered under the name "configurePage"; it receives StubHolder requests and
 * declares Void as its response type.
 */
package app.configpage

import android.content.Context
import app.module.ModuleProvider
import app.webbridge.BridgeModule
import livechat.stubs.StubHolder

internal class ConfigurePageModule(
    context: Context,
    private val provider: ModuleProvider,
) : BridgeModule<StubHolder, Void>(context, StubHolder::class.java, Void::class.java) {
    override fun getModuleName(): String = "configurePage"

    public override fun onBridgeCalled(request: StubHolder?) {
        request?.pageStub
        request?.bridgeStub
    }
}
