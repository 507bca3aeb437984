package n30

import netinfo.NetInfo

/** A request without a URL has nothing to file its log under, so it is left out of the log. */
fun NetInfo.isExcluded(): Boolean = url.isBlank()
