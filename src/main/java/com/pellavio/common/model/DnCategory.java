/*
 * Category entry that adds a URL, two tab icons and a search placeholder to Property; the
 * two-argument constructor hands its id and name to Property's constructor.
 */
package com.pellavio.common.model;

public class DnCategory extends Property {
    private static final long serialVersionUID = -4178685415792124635L;
    private String url;
    private Photo tabIcon;
    private Photo unSelectedIcon;
    private String searchPlaceHolder;

    public DnCategory() {
        super();
    }

    public DnCategory(String id, String name) {
        super(id, name);
    }

    public String getSearchPlaceHolder() {
        return searchPlaceHolder;
    }

    public Photo getTabIcon() {
        return tabIcon;
    }

    public Photo getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the icon field inherited from Property, and setiCon writes that same inherited field,
     * rather than a field declared in this class.
     */
    public Photo getiCon() {
        return icon;
    }

    public void setSearchPlaceHolder(String searchPlaceHolder) {
        this.searchPlaceHolder = searchPlaceHolder;
    }

    public void setTabIcon(Photo tabIcon) {
        this.tabIcon = tabIcon;
    }

    public void setUnSelectedIcon(Photo unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setiCon(Photo iCon) {
        this.icon = iCon;
    }
}
