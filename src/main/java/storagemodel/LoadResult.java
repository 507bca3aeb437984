package storagemodel;

/**
 * The outcome of a load call: status 1 with the stored value, 0 with null when nothing is stored.
 */
public class LoadResult {
    private final int status;
    private final String value;

    public LoadResult(int status, String value) {
        this.status = status;
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
