/*
 * Carries one log record's times, size, path, text fields, source and flags, and turns it into a
 * single comma-separated line with toString. setFlags is the only way enabled changes, and both
 * needsRetry and toString read it.
 */
package com.dalveren.shpssdk.model;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;

public class LogEntry {

    public static final int FLAG_ENABLED = 0x00000001;
    public static final int FLAG_DISABLED = 0x00000000;

    private long startTime;
    private long endTime;
    private long size;
    private String path;
    private String message;
    private String detail;
    private String source;
    private boolean enabled;
    private int flags;

    @Override
    public String toString() {
        // Column order is start time, path, message, size, detail, duration, source, then 1 when
        // disabled or 0 when enabled. An empty path, message or detail leaves an empty column
        // between commas, and a null source prints as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(startTime).append(',');
        if (!TextUtils.isEmpty(path)) {
            final String pathMarker = StringCodec.decodeXor("14191B5B", "wvvuuvwuw");
            // Paths that start with the decoded marker have every occurrence of another decoded
            // substring replaced literally; all other paths are written unchanged.
            builder.append(path.startsWith(pathMarker)
                    ? path.replace(StringCodec.decodeXor("14191A59", "wvwwuuwwu"), StringCodec.decodeXor("5B", "vwvwwvvvv"))
                    : path);
        }
        builder.append(',');
        if (!TextUtils.isEmpty(message)) {
            // replaceAll treats the decoded text as a regular expression, unlike the literal
            // replace used for the path.
            builder.append(message.replaceAll(StringCodec.decodeXor("5A", "vvwuvwuvu"), ""));
        }
        builder.append(',');
        builder.append(size).append(',');
        if (!TextUtils.isEmpty(detail)) {
            builder.append(detail.replaceAll(StringCodec.decodeXor("5B", "wuuwuwuvw"), ""));
        }
        builder.append(',');
        // Duration is endTime minus startTime, so 1000 and 1250 give 250. It is negative when
        // endTime is still 0 and startTime is positive.
        builder.append(endTime - startTime).append(',');
        builder.append(source).append(',');
        builder.append(!enabled ? 1 : 0);
        return builder.toString();
    }

    public long getSize() {
        return size;
    }

    /**
     * True only for disabled entries whose decimal start time ends with a decoded suffix.
     */
    public boolean needsRetry() {
        return !enabled && (Long.toString(startTime).endsWith(StringCodec.decodeXor("474647", "wvwuvvvvw")));
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getFlags() {
        return flags;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSource() {
        return source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Bit 0 alone decides enabled: flags 3 gives true and flags 2 gives false. The other bits are
     * kept only in flags.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        enabled = (flags & FLAG_ENABLED) == FLAG_ENABLED;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
