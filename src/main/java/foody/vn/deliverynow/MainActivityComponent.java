/*
 * Injection contract: an implementation fills the dependencies of the given MainActivity instance.
 */
package foody.vn.deliverynow;

public interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
