package foody.vn.deliverynow;

/**
 * Injection entry point that HiltSplashActivityBase calls with itself cast to SplashActivity.
 */
public interface SplashActivityComponent {
    void inject(SplashActivity splashActivity);
}
