package app.telemetry;

/**
 * Concrete callback base so that callers can subclass the binder stub.
 */
public class ServiceCallbacks extends ServiceCallbacksStub {
}
