/*
 * Holds a multi-valued string map in which each key maps to a list of values. MultiMapBuilder
 * gathers entries, appending with add or replacing with set. Its build method hands the builder's
 * own map to the private constructor, so the MultiMap and the builder share one map, and later
 * builder calls show through. RequestConfig keeps one of these as its form fields.
 */
package com.dalveren.shpssdk.http.form;

import com.dalveren.shpssdk.codec.StringCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiMap {

    private Map<String, List<String>> map;

    /**
     * Replaces every value under key with a one-element list. For example, after add(a,1) and
     * add(a,2), set(a,3) leaves a -> [3]. It works on whichever map setMap or the builder
     * supplied.
     */
    public void set(final String key, final String value) {
        map.remove(key);
        List<String> values = new ArrayList<>();
        values.add(value);
        map.put(key, values);
    }

    public void setMap(Map<String, List<String>> map) {
        this.map = map;
    }

    public Map<String, List<String>> getMap() {
        return map;
    }

    public static final class MultiMapBuilder {

        private final Map<String, List<String>> map = new HashMap<>();

        /**
         * Throws NullPointerException for a null key or value before add changes the map.
         */
        private void validate(String key, String value) {
            if (key == null) {
                throw new NullPointerException(StringCodec.decodeXor("18171B105514171B55181902551712561B001A1A", "vvvuuwvuu"));
            }

            if (value == null) {
                throw new NullPointerException(StringCodec.decodeXor("01141A00105615161B571B1901551413571B02191A", "wuvuuvvwu"));
            }
        }

        public MultiMap build() {
            return new MultiMap(this);
        }

        public MultiMapBuilder add(String key, String value) {
            this.validate(key, value);

            if (this.map.containsKey(key)) {

                // A key mapped to null, which can be put in through the map returned by getMap,
                // first gets an empty list so the append below works.
                if (map.get(key) == null) {
                    map.put(key, new ArrayList<String>());
                }

                map.get(key).add(value);
            } else {
                List<String> values = new ArrayList<>();
                values.add(value);
                map.put(key, values);
            }

            return this;
        }

        /**
         * Unlike add, this does not call validate, so a null key or value is stored as given.
         */
        public MultiMapBuilder set(final String key, final String value) {
            //remove first
            map.remove(key);

            List<String> values = new ArrayList<>();
            values.add(value);
            map.put(key, values);

            return this;
        }

        public static Map getMap(MultiMapBuilder multiMapBuilder) {
            return multiMapBuilder.map;
        }
    }

    private MultiMap(MultiMapBuilder multiMapBuilder) {
        this.map = MultiMapBuilder.getMap(multiMapBuilder);
    }
}
