// Stand-in for the security SDK's manager (no Maven registry serves it): the app's digital-signature factory over the security SDK bridge, so its React package and web-bridge provider carry the digital-signature modules.
package app.security;

import android.content.Context;

import app.signature.DigitalSignatureFactory;
import webbridge.ModuleRegistry;

public class DefaultSecurityManager extends DigitalSignatureFactory {

    public DefaultSecurityManager() {
        super(new ShpsSdkBridge());
    }

    public ModuleRegistry createProvider(Context context) {
        return createPackage(context);
    }
}
