package com.pellavio.deliverynow.common.services.dtos.metadata;

import qm.a_2;
import qm.c_2;

/**
 * Base category fields shared by CategoryDTO and its subclasses.
 */
public class PropertyDTO {

    @a_2
    @c_2("id")
    public int id;

    @a_2
    @c_2("name")
    public String name;

    @a_2
    @c_2("code")
    public String code;

    @c_2("is_active")
    public boolean isActive;

    @c_2("display_order")
    public int displayOrder;

    /**
     * A primitive, so an absent value reads as 0. The mapper turns it into the text "0".
     */
    @a_2
    @c_2("parent_category_id")
    public int parentCategoryId;

    @c_2("type")
    public int type;

    public String getCode() {
        return code;
    }

    /**
     * Boxed from an int, so it is never null. The sort in mappingFromNowServiceDTOs depends on
     * that.
     */
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    /**
     * The only setter here. Every other field is filled from the response.
     */
    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public int getType() {
        return type;
    }
}
