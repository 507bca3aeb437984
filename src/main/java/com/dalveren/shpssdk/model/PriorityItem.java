package com.dalveren.shpssdk.model;

/**
 * Orders items by key only; the other fields play no part in comparison.
 */
public final class PriorityItem implements Comparable {

    private String key;

    private String name;

    private int code;

    private boolean enabled;

    private int weight;

    private int level;

    private int rank;

    private int index;

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getWeight() {
        return weight;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Throws ClassCastException if given anything other than a PriorityItem.
     */
    @Override
    public int compareTo(Object obj) {
        return compareKeys((PriorityItem) obj);
    }

    /**
     * A null or empty key sorts before any non-empty key, and two such keys compare equal. A null
     * argument is treated as an empty key.
     */
    public int compareKeys(PriorityItem other) {
        String keyA;
        String keyB;
        int emptyA;
        int emptyB;
        if (key == null) {
            keyA = null;
        } else {
            keyA = this.key;
        }
        if (other == null) {
            keyB = null;
        } else {
            keyB = other.key;
        }
        // Flags are set separately so that the mixed cases below can return before
        // String.compareTo sees a null.
        if (keyA == null || keyA.isEmpty()) {
            emptyA = 1;
        } else {
            emptyA = 0;
        }
        if (keyB == null || keyB.isEmpty()) {
            emptyB = 1;
        } else {
            emptyB = 0;
        }
        if (emptyA != 0 && emptyB != 0) {
            return 0;
        }
        if (emptyA != 0) {
            return -1;
        }
        if (emptyB != 0) {
            return 1;
        }
        // Both keys are non-empty here, so this is plain lexicographic order, e.g. "a" before "b".
        return keyA.compareTo(keyB);
    }
}
