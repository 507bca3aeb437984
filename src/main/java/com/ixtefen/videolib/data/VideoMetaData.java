/*
 * Immutable value object carrying a picked video's format flags, dimensions, size, duration and
 * path. Instances come only from the nested Builder, whose build call checks that every property
 * was set before it calls the private constructor. A Builder can also be seeded from an existing
 * instance, to copy it with a few values changed. Equality and hashing cover all nine fields, so
 * two instances describing the same file and measurements compare equal.
 */
package com.ixtefen.videolib.data;

import java.util.Objects;

/**
 *
 * Data object for transferring metadata for VideoPicker component
 *
 */
public class VideoMetaData {
    private final boolean isMP4;
    private final boolean expectsSlowCompression;
    private final boolean exceedsSizeLimit;
    private final boolean exceedsDurationLimit;
    private final int width;
    private final int height;
    private final long size;
    private final long duration;
    private final String path;

    /**
     * Private, so the Builder is the only way to create an instance. Path is the one reference
     * field and is rejected here when null, although build has already checked it.
     */
    private VideoMetaData(boolean isMP4, boolean expectsSlowCompression, boolean exceedsSizeLimit,
            boolean exceedsDurationLimit, int width, int height, long size, long duration, String path) {
        this.isMP4 = isMP4;
        this.expectsSlowCompression = expectsSlowCompression;
        this.exceedsSizeLimit = exceedsSizeLimit;
        this.exceedsDurationLimit = exceedsDurationLimit;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        Objects.requireNonNull(path, "Null path");
        this.path = path;
    }

    public boolean isMP4() {
        return isMP4;
    }

    public boolean expectsSlowCompression() {
        return expectsSlowCompression;
    }

    public boolean exceedsSizeLimit() {
        return exceedsSizeLimit;
    }

    public boolean exceedsDurationLimit() {
        return exceedsDurationLimit;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public long size() {
        return size;
    }

    public long duration() {
        return duration;
    }

    public String path() {
        return path;
    }

    @Override
    public String toString() {
        return "VideoMetaData{isMP4=" + isMP4 + ", expectsSlowCompression=" + expectsSlowCompression
                + ", exceedsSizeLimit=" + exceedsSizeLimit + ", exceedsDurationLimit=" + exceedsDurationLimit
                + ", width=" + width + ", height=" + height + ", size=" + size + ", duration=" + duration + ", path="
                + path + "}";
    }

    /**
     * Compares every field, using equals only for path, which the constructor guarantees is
     * non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VideoMetaData) {
            VideoMetaData that = (VideoMetaData) o;
            return isMP4 == that.isMP4()
                    && expectsSlowCompression == that.expectsSlowCompression()
                    && exceedsSizeLimit == that.exceedsSizeLimit()
                    && exceedsDurationLimit == that.exceedsDurationLimit()
                    && width == that.width()
                    && height == that.height()
                    && size == that.size()
                    && duration == that.duration()
                    && path.equals(that.path());
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order: before each one the running value is multiplied by
     * 1000003, then the field's int form is XORed in, and int overflow wraps silently. Booleans
     * become 1231 or 1237. Each long is folded by XORing its high and low 32 bits, so a size of
     * 4294967297 (high 1, low 1) contributes 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= isMP4 ? 1231 : 1237;
        h *= 1000003;
        h ^= expectsSlowCompression ? 1231 : 1237;
        h *= 1000003;
        h ^= exceedsSizeLimit ? 1231 : 1237;
        h *= 1000003;
        h ^= exceedsDurationLimit ? 1231 : 1237;
        h *= 1000003;
        h ^= width;
        h *= 1000003;
        h ^= height;
        h *= 1000003;
        h ^= (int) ((size >>> 32) ^ size);
        h *= 1000003;
        h ^= (int) ((duration >>> 32) ^ duration);
        h *= 1000003;
        h ^= path.hashCode();
        return h;
    }

    /**
     * The fields are boxed so that null marks a property that was never set, letting build tell an
     * explicit false or zero from an omitted value.
     */
    public static final class Builder {
        private Boolean isMP4;
        private Boolean expectsSlowCompression;
        private Boolean exceedsSizeLimit;
        private Boolean exceedsDurationLimit;
        private Integer width;
        private Integer height;
        private Long size;
        private Long duration;
        private String path;

        public Builder() {
        }

        /**
         * Copies all nine values from an existing instance, so build succeeds right away; the
         * setters then override single fields.
         */
        public Builder(VideoMetaData source) {
            isMP4 = source.isMP4();
            expectsSlowCompression = source.expectsSlowCompression();
            exceedsSizeLimit = source.exceedsSizeLimit();
            exceedsDurationLimit = source.exceedsDurationLimit();
            width = source.width();
            height = source.height();
            size = source.size();
            duration = source.duration();
            path = source.path();
        }

        /**
         * Each setter returns the builder so calls can be chained, and a later call for the same
         * property overwrites the earlier value.
         */
        public Builder isMP4(boolean value) {
            isMP4 = value;
            return this;
        }

        public Builder expectsSlowCompression(boolean value) {
            expectsSlowCompression = value;
            return this;
        }

        public Builder exceedsSizeLimit(boolean value) {
            exceedsSizeLimit = value;
            return this;
        }

        public Builder exceedsDurationLimit(boolean value) {
            exceedsDurationLimit = value;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /**
         * Each null field appends its name with a leading space, so the exception lists every gap
         * at once. With only path and width set, the message reads "Missing required properties:
         * isMP4 expectsSlowCompression exceedsSizeLimit exceedsDurationLimit height size
         * duration". Otherwise the boxed values unbox into the constructor.
         */
        public VideoMetaData build() {
            String missing = "";
            if (isMP4 == null) {
                missing += " isMP4";
            }
            if (expectsSlowCompression == null) {
                missing += " expectsSlowCompression";
            }
            if (exceedsSizeLimit == null) {
                missing += " exceedsSizeLimit";
            }
            if (exceedsDurationLimit == null) {
                missing += " exceedsDurationLimit";
            }
            if (width == null) {
                missing += " width";
            }
            if (height == null) {
                missing += " height";
            }
            if (size == null) {
                missing += " size";
            }
            if (duration == null) {
                missing += " duration";
            }
            if (path == null) {
                missing += " path";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new VideoMetaData(isMP4, expectsSlowCompression, exceedsSizeLimit, exceedsDurationLimit,
                    width, height, size, duration, path);
        }
    }
}
