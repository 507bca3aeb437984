/*
 * Holds one node of a serializable tree of named properties, carrying an id, name, images, a
 * selection flag and a list of child properties. Its getters keep callers from seeing a null id,
 * name or child list.
 */
package com.pellavio.common.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Property implements Serializable, Comparable<Property> {

    /**
     * Fixed so that stored serialized instances stay readable while the field layout is unchanged;
     * changing fields without care breaks reading objects written earlier.
     */
    private static final long serialVersionUID = 5337626145764075276L;
    /**
     * Starts non-null, but setChildren can replace it with null, which getChildren then covers.
     */
    public ArrayList<Property> children=new ArrayList<Property>();
    public String id;
    public String name;
    public Photo photo;
    public String parentId;
    public Photo icon;
    public String code;
    public String popular;
    public boolean isSelected;
    public int displayOrder;
    public String alert;

    public Property() {
    }

    @Override
    public int compareTo(Property another) {
        if (!TextUtils.isEmpty(another.id) && !TextUtils.isEmpty(this.id)) {
            if (another.id.equals(this.id)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


    public Property(String id, String name) {
        super();
        this.id = id;
        this.name = name;
        children = new ArrayList<Property>();
    }

    public ArrayList<Property> getChildren() {
        // When children is null a new empty list is returned and not stored, so items added to
        // that returned list are lost.
        return children == null ? new ArrayList<Property>() : children;
    }

    public String getCode() {
        return code;
    }

    /**
     * The int field is boxed, so this never returns null.
     */
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public Photo getIcon() {
        return icon;
    }


    public String getId() {
        // Returns "" for a null id, so callers can compare without null checks.
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public Photo getPhoto() {
        return photo;
    }

    public boolean isPopular() {
        // True only for the exact text "1"; null, "0" or "true" all give false.
        return "1".equals(popular);
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setChildren(ArrayList<Property> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setIcon(Photo icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
