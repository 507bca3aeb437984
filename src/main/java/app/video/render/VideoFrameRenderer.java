package app.video.render;

import com.dalveren.sz.math.SSZMatrix4;

import app.video.render.OesTextureDrawer;

/**
 * Draws a video frame texture fitted to the surface, using either the
 * external OES drawer or the 2D texture drawer.
 */
public class VideoFrameRenderer {

    public OesTextureDrawer oesDrawer;
    public OesTextureDrawer textureDrawer;

    public SSZMatrix4 modelMatrix;
    public SSZMatrix4 cameraMatrix;
    public SSZMatrix4 fitMatrix;

    public VideoFrameRenderer() {

        oesDrawer = new OesTextureDrawer(true);
        textureDrawer = new OesTextureDrawer(false);
        modelMatrix = new SSZMatrix4();
        cameraMatrix = new SSZMatrix4();
        fitMatrix = new SSZMatrix4();
    }

    /**
     * Draw video frame onto screen by apply Center-Crop style scale transform
     *
     * @param videoTexId    texture id of video frame
     * @param videoWidth    width of the video frame
     * @param videoHeight   height of the video frame
     * @param texMatrix     customized video texture transformation matrix
     * @param textureTarget 10 for a 2D texture, 11 for an external OES texture
     * @param surfaceWidth  width of the target surface
     * @param surfaceHeight height of the target surface
     * @return always 0
     */
    public int drawFitted(int videoTexId, int videoWidth, int videoHeight,
                          SSZMatrix4 texMatrix,
                          int textureTarget, int surfaceWidth, int surfaceHeight) {
        // Integer sizes are converted to float, so a zero height gives an infinite or NaN ratio
        // instead of an exception.
        float videoRatio = (videoWidth * 1.0f / videoHeight);
        float screenRatio = (surfaceWidth * 1.0f / surfaceHeight);
        if (null == texMatrix) {
            // A supplied matrix is overwritten. Without one, the shared fitMatrix is reused on
            // every call.
            texMatrix = fitMatrix;
        }
        texMatrix.idt();
        texMatrix.translate(.5f, .5f, 0f);
        // Scaling happens about the texture centre, which crops the excess side. For example, a
        // 1920x1080 video (1.78) on a 1080x1920 surface (0.5625) gets u scaled by about 0.316, so
        // the central third of the width shows.
        if (screenRatio > videoRatio) {
            texMatrix.scale(1, videoRatio / screenRatio, 1);
        } else {
            texMatrix.scale(screenRatio / videoRatio, 1, 1);
        }
        texMatrix.translate(-.5f, -.5f, 0f);

        // draw texture onto screen
        if (textureTarget == 10) {
            textureDrawer.draw(cameraMatrix, modelMatrix, texMatrix, videoTexId);
        } else if (textureTarget == 11) {
            oesDrawer.draw(cameraMatrix, modelMatrix, texMatrix, videoTexId);
        }
        // Still returns 0 when textureTarget is neither 10 nor 11 and nothing was drawn.
        return 0;
    }
}
