package com.pellavio.deliverynow.common.services.dtos.metadata;

import java.util.List;

import qm.a_2;
import qm.c_2;

import image.IconDTO;

/**
 * Category with two icon lists; the "icons" field also accepts the "avatar" key as an alternate
 * name.
 */
public class CategoryDTO extends PropertyDTO {

    @a_2
    @c_2(value = "icon", alternate = {"avatar"})
    public List<IconDTO> icons;

    /**
     * Tab-bar icons, kept separate from the general icons. Either list may be null when its key is
     * absent.
     */
    @c_2("tab_icon")
    @a_2
    public List<IconDTO> tabIcons;

    public List<IconDTO> getIcons() {
        return icons;
    }

    public List<IconDTO> getTabIcons() {
        return tabIcons;
    }
}
