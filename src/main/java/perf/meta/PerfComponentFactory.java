/*
 * One shared ComponentFactory. create hands the container to a static method on
 * FirebasePerfRegistrar and returns what it builds, and getInstance returns the same INSTANCE on
 * every call.
 */
package perf.meta;

import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

public final class PerfComponentFactory implements ComponentFactory {
    public static final PerfComponentFactory INSTANCE = new PerfComponentFactory();

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar._lambda$getComponents$0(container);
    }
}
