package apmnet

/** The app's rule for splitting request URLs into the names the network monitor reports by. */
interface UrlSplitter
