package model;

import com.google.gson.annotations.SerializedName;

/**
 * One size of an icon or photo as the server sends it: its address and pixel size.
 */
public class IconDTO {

    @SerializedName(value = "value", alternate = {"url"})
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
