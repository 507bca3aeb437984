/*
 * Mutable holder for a template's settings: an enabled flag, index and count, size, start, end and
 * duration times, offsets and a title. Most of these are read and written through plain getters
 * and setters.
 */
package app.media.template;

public class TemplateInfo {
    /**
     * Primitive fields default to false or zero until set.
     */
    private boolean enabled;
    private int index;
    private int count;
    private int width;
    private int height;
    /**
     * Start, end and duration are kept as independent values; setting one never updates the
     * others.
     */
    private long startTime;
    private long endTime;
    private long duration;
    /**
     * Offsets are plain ints and may be negative; nothing here clamps them.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Starts as an empty string instead of null.
     */
    private String title = "";

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
