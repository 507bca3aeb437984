// Stand-in for the location SDK's shared location pool, which no registry serves.
package com.ixtefen.location.LocationService;

public class LSLocationPool {
    private static final LSLocationPool INSTANCE = new LSLocationPool();

    private boolean backgroundUpdating;
    private boolean forLookAround;

    public static LSLocationPool getInstance() {
        return INSTANCE;
    }

    public void setBackgroundUpdating(boolean backgroundUpdating) {
        this.backgroundUpdating = backgroundUpdating;
    }

    public void setForLookAround(boolean forLookAround) {
        this.forLookAround = forLookAround;
    }

    /** No location engine runs here: the request is taken and nothing is reported. */
    public void getLocation(LSLocationPoolCallback callback) {
    }
}
