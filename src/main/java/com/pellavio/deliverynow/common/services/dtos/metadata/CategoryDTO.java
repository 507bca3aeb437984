/*
 * Category record that adds icon lists to the shared property fields; the JSON key "icon" or
 * "avatar" fills icons, and the mapper turns both lists into photos.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.IconDTO;

public class CategoryDTO extends PropertyDTO {

    @Expose
    @SerializedName(value = "icon", alternate = {"avatar"})
    public List<IconDTO> icons;

    @SerializedName("tab_icon")
    @Expose
    public List<IconDTO> tabIcons;

    public List<IconDTO> getIcons() {
        return icons;
    }

    public List<IconDTO> getTabIcons() {
        return tabIcons;
    }
}
