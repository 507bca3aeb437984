/*
 * Reply bean that pairs an image with a tnImage, both of type ImageData. The fields are final, set
 * once by the constructor, and have no getters.
 */
package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ImageData;

public class GetRecentImageResponse extends JsonBean {

    private final ImageData image;
    private final ImageData tnImage;

    public GetRecentImageResponse(ImageData image, ImageData tnImage) {
        this.image = image;
        this.tnImage = tnImage;
    }
}
