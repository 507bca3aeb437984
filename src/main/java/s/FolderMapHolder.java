package s;

/**
 * Integer constants naming card view styles: base, default, dark and light.
 */
public final class FolderMapHolder {

    public static final int Base_CardView = 2132017173;
    public static final int CardView = 2132017416;
    public static final int CardView_Dark = 2132017417;
    public static final int CardView_Light = 2132017418;
}
