/*
 * Holds one cached upload item as mutable public fields: a key, file size, path, last-used time
 * and two lists of contexts and indexes. EntryCache pairs the two lists by position. The getters
 * return an empty list or empty string in place of null, so callers need no null checks. toString
 * flattens the key and both lists into one tab-separated line for logging.
 */
package upload.cache;

import java.util.ArrayList;
import java.util.Iterator;

public class CacheEntry {

    public String key;
    public long fileSize;
    public String path;
    public long lastUsed;
    /**
     * Read together with indexes, where the element at each position in one list belongs to the
     * same position in the other.
     */
    public ArrayList<String> contexts;
    public ArrayList<Integer> indexes;

    /**
     * When no list is set, this returns a fresh empty list that is not stored, so anything added
     * to it is lost. Use setContexts to attach a list.
     */
    public ArrayList<String> getContexts() {
        if (this.contexts == null) {
            return new ArrayList<>();
        } else {
            return this.contexts;
        }
    }

    /**
     * Same null handling as getContexts: a missing list yields a new, unstored empty list.
     */
    public ArrayList<Integer> getIndexes() {
        if (this.indexes == null) {
            return new ArrayList<>();
        } else {
            return this.indexes;
        }
    }

    @Override
    public String toString() {
        // For key "a", contexts ["c1"] and indexes [0], the result is "a; context \tc1;; index
        // \t0;".
        String text = this.key + "; context ";

        for (Iterator<String> contextIterator = this.getContexts().iterator(); contextIterator.hasNext(); ) {
            String context = contextIterator.next();
            text = text + "\t" + context;
        }

        text = text + ";";
        text = text + "; index ";

        for (Iterator<Integer> indexIterator = this.getIndexes().iterator(); indexIterator.hasNext(); ) {
            Integer index = indexIterator.next();
            text = text + "\t" + index;
        }

        text = text + ";";
        return text;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    /**
     * Never returns null, which lets EntryCache call equals on the result directly.
     */
    public String getKey() {
        if (this.key == null) {
            return "";
        } else {
            return this.key;
        }
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getPath() {
        if (this.path == null) {
            return "";
        } else {
            return this.path;
        }
    }

    public void setContexts(ArrayList<String> contexts) {
        this.contexts = contexts;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setIndexes(ArrayList<Integer> indexes) {
        this.indexes = indexes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPath(String path) {
        this.path = path;
    }


}
