/*
 * Supplies the list of bridge modules; subclasses decide which modules it holds.
 */
package webbridge;

import java.util.List;

public abstract class ModuleRegistry {

    public abstract List<BridgeModule> getModules();
}
