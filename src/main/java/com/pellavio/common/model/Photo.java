/*
 * Groups several ImageResource renditions of one picture in a list that add keeps ordered by
 * ascending width. getBestImageForSize and getBestResourceURLForSize rely on that order to pick
 * the narrowest rendition at least as wide as requested, while getLargeImage scans the list for
 * the widest one.
 */
package com.pellavio.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Photo implements Serializable {

    private static final long serialVersionUID = -4055412746691515867L;
    public static final String DEFAULT_BG_COLOR = "#dddddd";
    private String url;
    private String Id;
    private final ArrayList<ImageResource> listPhoto = new ArrayList<ImageResource>();

    /**
     * Inserts img before the first image strictly wider than it, so equal widths keep their
     * arrival order. For example, widths [100, 300] plus 200 give [100, 200, 300], and a further
     * 300 goes after the existing 300.
     */
    public void add(ImageResource img) {
        final int size = listPhoto.size();
        if (size == 0) {
            listPhoto.add(img);
        } else {
            for (int i = 0; i < size; i++) {
                ImageResource imgTemp = listPhoto.get(i);
                if (imgTemp.getWidth() > img.getWidth()) {
                    listPhoto.add(i, img);
                    return;
                }
            }
            listPhoto.add(img);
        }
    }

    /**
     * Returns null when position is past the end; a negative position still throws from
     * ArrayList.get.
     */
    public ImageResource get(int position) {
        if (position < listPhoto.size()) {
            return listPhoto.get(position);
        }
        return null;
    }

    /**
     * Returns the first image whose width is at least the requested width, otherwise the last and
     * widest one. For example, widths [100, 200, 400] with 150 give 200, and with 500 give 400. An
     * empty list yields a new blank ImageResource.
     */
    public ImageResource getBestImageForSize(int width) {
        if (listPhoto != null && listPhoto.size() != 0) {
            int i = 0, size = listPhoto.size();

            if (size == 1) {
                return listPhoto.get(i);
            }

            while (i < size) {
                ImageResource img = listPhoto.get(i);
                if (img.getWidth() >= width) {
                    return img;
                }
                i += 1;
            }
            return listPhoto.get(size - 1);
        } else {
            return new ImageResource();
        }
    }

    public String getBestResourceURLForSize(int size) {
        String url = "";
        ImageResource img = getBestImageForSize(size);
        if (img != null) {
            url = img.getURL();
        }
        return url;
    }

    public String getLargeImage() {
        if (listPhoto != null && listPhoto.size() != 0) {

            if (listPhoto.size() == 1) {
                return listPhoto.get(0).getURL();
            }

            // Seeded from the first nonzero width; because of >=, the last of several equally wide
            // images wins.
            int size = 0;
            ImageResource imgBest = null;
            for (ImageResource imgResource : listPhoto) {
                if (size == 0) {
                    size = (int) imgResource.getWidth();
                }
                if (imgResource.getWidth() >= size) {
                    size = (int) imgResource.getWidth();
                    imgBest = imgResource;
                }
            }
            if (imgBest != null) {
                return imgBest.getURL();
            }
        }
        return "";
    }

    /**
     * Appends in the given order, without the width ordering that add keeps.
     */
    public void addAll(Collection<ImageResource> cols) {
        this.listPhoto.addAll(cols);
    }

    public void clear() {
        listPhoto.clear();
    }

    public String getId() {
        return Id;
    }

    /**
     * Returns the internal list itself, so changes made through it affect this Photo.
     */
    public ArrayList<ImageResource> getListPhotoImages() {
        return listPhoto;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int size() {
        return listPhoto.size();
    }
}
