package app.config2

/**
 * The proof of having taken [OneShotProvider]'s single turn; only the first acquire gets one.
 */
class Ticket
