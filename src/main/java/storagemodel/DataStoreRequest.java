package storagemodel;

/**
 * A save, load or clear call from the page: the key, the value to save and the persist flag
 * (1 keeps the value on disk).
 */
public class DataStoreRequest {
    private String key;
    private String value;
    private Integer flag;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Integer getFlag() {
        return flag;
    }
}
