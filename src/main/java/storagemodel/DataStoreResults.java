package storagemodel;

/**
 * The outcome of a save or clear call: status 1 on success, 0 on failure.
 */
public class DataStoreResults {
    private final int status;

    public DataStoreResults(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static DataStoreResults success() {
        return new DataStoreResults(1);
    }

    public static DataStoreResults failure() {
        return new DataStoreResults(0);
    }
}
