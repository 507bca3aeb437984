package adapt;

/**
 * A screen that lays itself out for the window's usable region once it is known.
 */
public interface AdaptRegionCallback {

    void onAdaptRegion(AdaptRegionEvent event);
}
