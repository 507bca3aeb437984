/*
 * A shared UriHandler whose resolve hands itself to UriRouting. Each getHandlers call builds a
 * fresh handler array through GlobalMonitorConfig.createHandlers.
 */
package extractor;

import android.net.Uri;

import java.util.Map;

import pf.RouteHandler;
import pf.UriHandler;
import pf.UriRouting;

public final class DefaultExtractors implements UriHandler {

    public static final DefaultExtractors defaultInstance = new DefaultExtractors();

    @Override
    public RouteHandler[] resolve(Uri scheme, Map headers) {
        return UriRouting.resolve(this, scheme, headers);
    }


    @Override
    public final RouteHandler[] getHandlers() {
        return GlobalMonitorConfig.createHandlers();
    }


}
