/*
 * Collects request parameters as name/value pairs, with files kept in a separate map. Numbers and
 * booleans are turned into strings with String.valueOf. Both maps compare ParamKey instances by
 * identity, so a repeated name stays a separate entry. RequestConfigBuilder.build reads
 * getFileParams to choose between a multipart body and a form-urlencoded body.
 */
package com.dalveren.shpssdk.http.form;

import java.io.File;
import java.util.IdentityHashMap;

public final class ParamsBuilder {

    // Keyed by identity: every call creates a new ParamKey, so one name may be added more than once.
    private IdentityHashMap<ParamKey, String> params = new IdentityHashMap<ParamKey, String>();

    /**
     * Stays null until the first addFile call, and RequestConfigBuilder.build takes any non-null
     * value as the cue to build a multipart body.
     */
    private IdentityHashMap<ParamKey, File> fileParams;

    public ParamsBuilder addFile(final String key, final String fileName) {
        return this.addFile(key, new File(fileName));
    }

    public ParamsBuilder addInt(final String key, final int value) {
        return this.add(key, String.valueOf(value));
    }

    public ParamsBuilder addBoolean(final String key, final boolean value) {
        return this.add(key, String.valueOf(value));
    }

    public IdentityHashMap<ParamKey, String> getParams() {
        return this.params;
    }

    public ParamsBuilder addFloat(String key, final float value) {
        return this.add(key, String.valueOf(value));
    }

    public ParamsBuilder add(final String key, final String value) {
        this.params.put(new ParamKey(key), value);
        return this;
    }

    public ParamsBuilder addByte(final String key, final byte value) {
        return this.add(key, String.valueOf(value));
    }

    /**
     * The file map is created before the existence check. So even a call with a missing file makes
     * getFileParams non-null, while that file is dropped without any error.
     */
    public ParamsBuilder addFile(final String key, final File file) {
        if (fileParams == null) {
            fileParams = new IdentityHashMap<ParamKey, File>();
        }

        if (!file.exists()) {
            return this;
        }

        fileParams.put(new ParamKey(key), file);
        return this;
    }

    public ParamsBuilder addLong(final String key, final long value) {
        return this.add(key, String.valueOf(value));
    }

    public IdentityHashMap<ParamKey, File> getFileParams() {
        return this.fileParams;
    }

    public ParamsBuilder addDouble(final String key, final double value) {
        return this.add(key, String.valueOf(value));
    }

    /**
     * Holds a parameter name. The maps above compare keys by reference, so the name only matters
     * to code that reads it through getName.
     */
    public class ParamKey {

        private String name;

        public ParamKey(final String name) {
            this.name = name;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

    }
}
