package tcpparser

/** The app's rule for reading the packets of its TCP (RenviVia) connection. */
interface PacketParser
