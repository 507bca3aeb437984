/*
 * Holds one compile-time int constant, nav_graph, written in decimal.
 */
package app.gallery;

public final class NavigationRes {
    public static final int nav_graph = 2131755008; 
}
