// Stand-in for the coin animation library's formatter hook (minified package `as`; no Maven registry serves the library).
package as;

public interface CoinFormatter {
    String value(long coinAmount);
}
