package modules;

/** Where the MMS SDKs send their tracking reports. */
public interface ReportModule {
}
