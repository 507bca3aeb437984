package creator;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.abtesting.ABTestingModule;

import sdkholder.DialogManager2;

/**
 * Hands the upload SDK the host's modules from the registry the host registers at start.
 */
public final class CreatorProvider {
    private static final ABTestingCreator AB_TESTING_CREATOR = new ABTestingCreator();

    private CreatorProvider() {
    }

    public static ABTestingCreator getABTestingCreator() {
        return AB_TESTING_CREATOR;
    }

    public static final class ABTestingCreator {
        /** Null until the host has registered its modules. */
        public ABTestingModule getABTestingModule() {
            SDKRegistry registry = DialogManager2.getRegistry();
            return registry == null ? null : registry.getAbTesting();
        }
    }
}
