/*
 * Pairs an integer tab type with the images shown for the tab's selected and unselected states, as
 * a serializable value that can be stored or passed whole.
 */
package com.pellavio.common.model;

import java.io.Serializable;

public class TabIcon implements Serializable {

    private static final long serialVersionUID = -3682419738542585654L;

    private int type;
    private Photo unSelectedPhoto;
    private Photo selectedPhoto;

    public Photo getSelectedPhoto() {
        return selectedPhoto;
    }

    public int getType() {
        return type;
    }

    public Photo getUnSelectedPhoto() {
        return unSelectedPhoto;
    }

    public void setSelectedPhoto(Photo selectedPhoto) {
        this.selectedPhoto = selectedPhoto;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnSelectedPhoto(Photo unSelectedPhoto) {
        this.unSelectedPhoto = unSelectedPhoto;
    }
}
