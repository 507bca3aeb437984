package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.pellavio.core.mms.MMSServiceImpl;

import qm.a_2;
import qm.c_2;

/**
 * A service entry (now, transport or booking). It adds a URL, a placeholder, a group type and
 * selected/unselected icons.
 */
public class NowServiceDTO extends DeliveryCategoryDTO {

    @c_2("url")
    @a_2
    public String url;

    @c_2("search_place_holder")
    public String searchPlaceHolder;

    /**
     * The mapper stores this as the category's parent id via String.valueOf, so a missing value
     * becomes the text "null".
     */
    @c_2("group_service_type")
    public Integer groupServiceType;

    @c_2("selected_icon_url")
    public String selectedIconUrl;

    @c_2("unselected_icon_url")
    public String unSelectedIconUrl;

    @c_2("selected_icon_mms_img_id")
    public String selectedIconBrineRiaId;

    @c_2("unselected_icon_mms_img_id")
    public String unSelectedIconBrineRiaId;

    public Integer getGroupServiceType() {
        return groupServiceType;
    }

    public String getSearchPlaceHolder() {
        return searchPlaceHolder;
    }

    /**
     * The MMS image id takes priority. The supplier is the fallback, and it turns a null
     * selectedIconUrl into "".
     */
    public String getSelectedIconUrl() {
        return MMSServiceImpl.INSTANCE
                .fastGetMMSUrlOrElse(
                        selectedIconBrineRiaId,
                        ".png",
                        () -> selectedIconUrl == null ? "" : selectedIconUrl
                );
    }

    /**
     * Same rule as the selected icon, but using the unselected id and URL.
     */
    public String getUnSelectedIconUrl() {
        return MMSServiceImpl.INSTANCE
                .fastGetMMSUrlOrElse(
                        unSelectedIconBrineRiaId,
                        ".png",
                        () -> unSelectedIconUrl == null ? "" : unSelectedIconUrl
                );
    }

    public String getUrl() {
        return url;
    }
}
