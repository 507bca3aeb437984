package app.photo;

import com.pellavio.common.model.ImageResource;
import com.pellavio.common.model.Photo;

import java.util.List;

import model.IconDTO;

/**
 * A util class for mapping IconDTO object to Photo & ImageResource object.
 */
public class PhotoMapper {

    /**
     * The main worker method, will convert the list IconDTO object to Photo object.
     */
    public static Photo toPhoto(List<IconDTO> iconDTOList) {
        // Null list yields an empty Photo rather than null, so callers can always read the result.
        Photo photo = new Photo();
        if (iconDTOList != null) {
            for (IconDTO iconDTO : iconDTOList) {
                ImageResource imageResource = toImageResource(iconDTO);
                // Null entries in the list are skipped instead of adding empty resources.
                if (imageResource != null) {
                    photo.add(imageResource);
                }
            }
        }
        return photo;
    }

    /**
     * A sub method, will convert IconDTO rawData to ImageResource object.
     */
    public static ImageResource toImageResource(IconDTO icon) {
        // A null icon maps to null; toPhoto relies on this to drop such entries.
        if (icon == null) {
            return null;
        }

        ImageResource ir = new ImageResource();
        ir.setURL(icon.getUrl());
        ir.setWidth(icon.getWidth());
        ir.setHeight(icon.getHeight());

        return ir;
    }

}
