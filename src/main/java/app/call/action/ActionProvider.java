/*
 * Abstract holder for an ActionHandler that passes it to a ModuleRegistry whose only module is a
 * ShowToastHandler.
 */
package app.call.action;

import android.content.Context;

import webbridge.BridgeModule;
import webbridge.ModuleRegistry;

import bridge.toast.ShowToastHandler;

import java.util.Collections;
import java.util.List;

public abstract class ActionProvider {
    public ActionHandler handler;

    public ActionProvider(ActionHandler handler) {
        this.handler = handler;
    }

    public ModuleRegistry createSource(final Context context) {
        return new ModuleRegistry() {
            @Override
            public List<BridgeModule> getModules() {
                // Reads the handler field and builds a new ShowToastHandler on every getModules
                // call, so a handler reassigned after createSource still reaches modules created
                // later.
                return Collections.singletonList(new ShowToastHandler(context, handler));
            }
        };
    }
}
