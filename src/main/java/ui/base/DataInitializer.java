package ui.base;

/**
 * Something that fills its views with data once they exist.
 */
public interface DataInitializer {
    void initData();
}
