package tcpparser

/** The app's rule for reading the return code of a TCP (RenviVia) response. */
interface RetCodeParser
