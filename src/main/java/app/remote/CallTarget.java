/*
 * Pairs a resolved class with the single instance that receives reflective calls.
 */
package app.remote;

public final class CallTarget {
    public Class targetClass;
    public Object target;

    public CallTarget(Class targetClass, Object target) {
        this.targetClass = targetClass;
        this.target = target;
    }
}
