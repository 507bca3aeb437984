// Stand-in for a minified class of the maker's Glide fork (engine cache package; not served): holds the ratio the set-up gives it.
package x3;

public final class c_2 {
    public static double b;

    private c_2() {
    }
}
