/*
 * Service entry used for the now, booking and transport lists; it adds a link, a search hint, a
 * group type and two icon pairs, and its icon getters resolve each icon through MMSServiceImpl
 * from an image id and a plain URL.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.pellavio.core.mms.MMSServiceImpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NowServiceDTO extends DeliveryCategoryDTO {

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("search_place_holder")
    public String searchPlaceHolder;

    /**
     * Nullable; the mapper writes it as the entry's parent id, so an absent value becomes the text
     * "null".
     */
    @SerializedName("group_service_type")
    public Integer groupServiceType;

    @SerializedName("selected_icon_url")
    public String selectedIconUrl;

    @SerializedName("unselected_icon_url")
    public String unSelectedIconUrl;

    @SerializedName("selected_icon_mms_img_id")
    public String selectedIconBrineRiaId;

    @SerializedName("unselected_icon_mms_img_id")
    public String unSelectedIconBrineRiaId;

    public Integer getGroupServiceType() {
        return groupServiceType;
    }

    public String getSearchPlaceHolder() {
        return searchPlaceHolder;
    }

    /**
     * Hands the image id, a ".png" suffix and a lazy supplier to the MMS service; the supplier
     * returns the raw URL, or "" when it is null, so that path never yields null.
     */
    public String getSelectedIconUrl() {
        return MMSServiceImpl.INSTANCE
                .fastGetMMSUrlOrElse(
                        selectedIconBrineRiaId,
                        ".png",
                        () -> selectedIconUrl == null ? "" : selectedIconUrl
                );
    }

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
