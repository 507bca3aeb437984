package callres;

/**
 * Ids of the call screen's bindable properties: 0 for "everything", then one per layout variable.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
