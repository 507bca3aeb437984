package modules;

/** Gives the MMS SDKs the value of an A/B experiment by its name. */
public interface AbModule {
    String getAbValue(String name);
}
