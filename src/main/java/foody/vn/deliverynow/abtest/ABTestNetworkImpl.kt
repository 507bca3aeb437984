package foody.vn.deliverynow.abtest

import abtestapi.HttpRequester
import fr.OkHttpNetwork

/**
 * The app's network for the A/B test SDK: plain OkHttp requests to the host set with withHost.
 */
class ABTestNetworkImpl : HttpRequester by OkHttpNetwork()
