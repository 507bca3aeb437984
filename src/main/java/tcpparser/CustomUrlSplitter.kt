package tcpparser

/** The app's rule for naming TCP (RenviVia) commands in the network monitor's reports. */
interface CustomUrlSplitter
