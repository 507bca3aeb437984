package app.resource;

import foody.vn.deliverynow.R;

/**
 * Styleable attribute sets of the media editor's views; each is the one the app's resources give
 * that name.
 */
public final class ResStyleable {

    private ResStyleable() {
    }

    public static final int[] BGMVoiceCutView = R.styleable.BGMVoiceCutView;
    public static final int BGMVoiceCutView_is_solid_background = R.styleable.BGMVoiceCutView_is_solid_background;
    public static final int[] CameraButton = R.styleable.CameraButton;
    public static final int CameraButton_cvb_photo_inner_color = R.styleable.CameraButton_cvb_photo_inner_color;
    public static final int CameraButton_cvb_photo_outer_ring_color = R.styleable.CameraButton_cvb_photo_outer_ring_color;
    public static final int CameraButton_cvb_pause_segment_color = R.styleable.CameraButton_cvb_pause_segment_color;
    public static final int CameraButton_cvb_video_recording_color = R.styleable.CameraButton_cvb_video_recording_color;
    public static final int CameraButton_cvb_video_outer_ring_color = R.styleable.CameraButton_cvb_video_outer_ring_color;
    public static final int CameraButton_cvb_video_outer_solid_color = R.styleable.CameraButton_cvb_video_outer_solid_color;
    public static final int CameraButton_cvb_video_inner_end_color = R.styleable.CameraButton_cvb_video_inner_end_color;
    public static final int CameraButton_cvb_video_inner_start_color = R.styleable.CameraButton_cvb_video_inner_start_color;
    public static final int CameraButton_cvb_inner_rect_radius = R.styleable.CameraButton_cvb_inner_rect_radius;
}
