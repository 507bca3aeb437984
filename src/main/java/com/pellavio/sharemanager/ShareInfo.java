/*
 * Serializable holder for what a share action needs: title and text, link, hashtags, Open Graph
 * fields for link previews, and the flags and parameters used to build the link. Fields are public
 * and also have getters and setters, so both access styles read and write the same state. The API
 * link is copied from the default FoodySettings when the object is created, so it reflects the
 * settings at that moment, not at the time of sharing.
 */
package com.pellavio.sharemanager;

import com.pellavio.common.model.HashTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.pellavio.utils.FoodySettings;

public class ShareInfo implements Serializable {

    /**
     * Fixed serial version; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8240321264245586904L;

    public String title;
    public String content;
    public String shortContent;
    public String url;
    /**
     * Starts as an empty list rather than null, so callers can add tags directly, though
     * setHashTags may replace it with null.
     */
    public List<HashTag> hashTags = new ArrayList<HashTag>();
    /**
     * Read once per instance and lower-cased by FoodySettings, or "" when no link is saved; later
     * settings changes do not reach an existing object, and construction needs the settings
     * singleton to be available.
     */
    private String apiLink = FoodySettings.getDefaultInstance().getApiLink();
    /**
     * Defaults: a short link is generated, icon style 0, channel "foody" and the link is encoded,
     * until a setter or a direct field write changes them.
     */
    public boolean genShortLink = true;
    public int iconStyle = 0;
    public String channel = "foody";
    public boolean isNeedEncodeLink = true;

    private boolean useBranchIO = false;
    /**
     * Extra Branch link parameters, empty by default; only addBranchIOParams recovers if the map
     * has been set to null.
     */
    private HashMap<String, String> branchIOParams = new HashMap<String, String>();

    public String photo;

    /**
     * Open Graph values are all strings, width and height included, and stay null until set.
     */
    public String ogUrl;
    public String ogImageUrl;
    public String ogImageWidth;
    public String ogImageHeight;
    public String ogType;
    public String ogVideo;

    /**
     * Only title and content are set here; url, photo, short content and the Open Graph fields
     * start null.
     */
    public ShareInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Re-creates the map first if setBranchIOParams had set it to null, so the put never fails on
     * a null map. A repeated key replaces the earlier value. The live map is returned, so changes
     * to it change this object.
     */
    public HashMap<String, String> addBranchIOParams(String key, String value) {
        if (branchIOParams == null) {
            branchIOParams = new HashMap<>();
        }
        branchIOParams.put(key, value);
        return branchIOParams;
    }

    public String getApiLink() {
        return apiLink;
    }

    public HashMap<String, String> getBranchIOParams() {
        return branchIOParams;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public List<HashTag> getHashTags() {
        return hashTags;
    }

    public int getIconStyle() {
        return iconStyle;
    }

    public String getOgImageHeight() {
        return ogImageHeight;
    }

    public String getOgImageUrl() {
        return ogImageUrl;
    }

    public String getOgImageWidth() {
        return ogImageWidth;
    }

    public String getOgType() {
        return ogType;
    }

    public String getOgUrl() {
        return ogUrl;
    }

    public String getOgVideo() {
        return ogVideo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGenShortLink() {
        return genShortLink;
    }

    public boolean isNeedEncodeLink() {
        return isNeedEncodeLink;
    }

    public boolean isUseBranchIO() {
        return useBranchIO;
    }

    public void setApiLink(String apiLink) {
        this.apiLink = apiLink;
    }

    /**
     * Stores the caller's map by reference; null is accepted and addBranchIOParams replaces it
     * with a new map.
     */
    public void setBranchIOParams(HashMap<String, String> branchIOParams) {
        this.branchIOParams = branchIOParams;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGenShortLink(boolean genShortLink) {
        this.genShortLink = genShortLink;
    }

    public void setHashTags(List<HashTag> hashTags) {
        this.hashTags = hashTags;
    }

    public void setIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
    }

    public void setNeedEncodeLink(boolean isNeedEncodeLink) {
        this.isNeedEncodeLink = isNeedEncodeLink;
    }

    public void setOgImageHeight(String ogImageHeight) {
        this.ogImageHeight = ogImageHeight;
    }

    public void setOgImageUrl(String ogImageUrl) {
        this.ogImageUrl = ogImageUrl;
    }

    public void setOgImageWidth(String ogImageWidth) {
        this.ogImageWidth = ogImageWidth;
    }

    public void setOgType(String ogType) {
        this.ogType = ogType;
    }

    public void setOgUrl(String ogUrl) {
        this.ogUrl = ogUrl;
    }

    public void setOgVideo(String ogVideo) {
        this.ogVideo = ogVideo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseBranchIO(boolean useBranchIO) {
        this.useBranchIO = useBranchIO;
    }
}
