/*
 * Compile-time constants shared across the media code. They cover bundle keys, selection and
 * duration limits, compression settings, request and result codes, download states, menu sources
 * and music types. Interface fields are implicitly public static final, so callers get the values
 * inlined when they compile.
 */
package com.dalveren.sz.sysalia.constant;

public interface SSZMediaConst {

    String KEY = "media_sdk_param";
    String KEY_TRUE = "true";
    int KEY_TRUE_INT = 1;
    int KEY_FALSE_INT = 0;

    String KEY_MEDIA_CREATE = "media_create";
    String KEY_MEDIA_EDIT = "media_edit";
    String KEY_MEDIA_EDIT_WITH_TRIM = "media_edit_with_trim";
    String KEY_MEDIA_TEMPLATE = "media_template";
    String KEY_MEDIA_TEMPLATE_PREVIEW = "media_template_preview";

    String KEY_MEDIA_LIBRARY = "media_library";

    String TAG = "media_sdk";
    String RECORD_FILE_NAME = "record.txt";

    String KEY_SAVE_LOCAL = "save_local";

    String KEY_MEDIA_EDIT_BACK = "media_edit_back";
    String MEDIA_SELECT_RESULT_DATA = "media_select_result_data";

    String MEDIA_UPLOAD_RESULT_DATA = "media_upload_result_data";

    String MEDIA_SDK_ALBUM_LOAD_TAG = "media_sdk_photo_tag";

    /**
     * A selection holds at least 1 and at most 15 items, with 6 as the default count.
     */
    int MEDIA_MAX_COUNT = 15;
    int MEDIA_MIN_COUNT = 1;
    int MEDIA_MAX_SIZE = 60;
    int DEFAULT_MEDIA_COUNT = 6;

    /**
     * Video durations are in milliseconds, as the 3S note on the default minimum shows: 600000 is
     * ten minutes and 1000 is one second. The defaults of 3000 and 60000 fall inside that range.
     */
    int VIDEO_MAX_DURATION = 600000;
    int VIDEO_MIN_DURATION = 1000;
    int DEFAULT_VIDEO_MAX_DURATION = 60000;
    int DEFAULT_VIDEO_MIN_DURATION = 3000; //视频视频最小3S

    int DEFAULT_MUSIC_MIN_DURATION = 3;
    int DEFAULT_MUSIC_MAX_DURATION = 3600;

    int VIDEO_MAX_WIDTH = 640;
    /**
     * The units differ here: the bitrate is in Kbps, while the picture minimum size below is in
     * KB.
     */
    int DEFAULT_VIDEO_BITRATE = 1500; // Kbps
    float MAX_VIDEO_BITRATEFACTOR = 2.5F;
    float MIN_VIDEO_BITRATEFACTOR = 0.5F;

    float PICTURE_MAX_WIDTH = 800F;
    int DEFAULT_PICTURE_MIN_SIZE = 150; // KB
    int DEFAULT_PICTURE_QUALITY = 80;

    String IMAGE = "image";
    String VIDEO = "video";
    String TEMPLATE = "template";
    String MAGIC = "magic";
    String PHOTO = "photo";

    String DIR_PRD = "prd";
    String DIR_TMP = "tmp";

    int SCENDID = 11;
    int MEDIA_SDK_VIDEO_UPLOAD_BIZ = 103;

    // Result Code Constant
    int NET_ERROR_CODE = -100400;
    /**
     * This has the same value, 100, as PREVIEW_REQUEST_CODE. A single comparison against the
     * number cannot tell the two apart.
     */
    int RESULT_FILE_NOT_EXIST = 100;

    // Download State Constant
    int DOWNLOAD_STATE_NOT_DOWNLOAD = 0;
    /**
     * Download states run from 0 to 6 with no gaps and no repeated value, so each state is a
     * distinct int.
     */
    int DOWNLOAD_STATE_START = 1;
    int DOWNLOAD_STATE_PROGRESS = 2;
    int DOWNLOAD_STATE_PAUSE = 3;
    int DOWNLOAD_STATE_COMPLETED = 4;
    int DOWNLOAD_STATE_CANCEL = 5;
    int DOWNLOAD_STATE_ERROR = 6;

    // KEY Constant
    String KEY_CANCEL_SELECTION = "cancel_selection";
    String KEY_LOADING_FAILED = "loading_failed";
    String KEY_NETWORK_ERROR = "network_error";
    String KEY_LOCAL = "local";
    String KEY_HOT = "hot";
    String KEY_TEXT_POST = "text_post";
    String KEY_EXCEED_SELECTION = "exceed_selection";

    // Request Code Constant
    int PREVIEW_REQUEST_CODE = 100;
    int TRIM_REQUEST_CODE = 101;
    int TRIM_EDIT_PAGE_REQUEST_CODE = 102;
    int TEMPLATE_ALBUM_PAGE_REQUEST_CODE = 103;
    int TEMPLATE_PREVIEW_REQUEST_CODE = 104;
    int EDIT_PAGE_REQUEST_CODE = 105;
    int MAGIC_EDIT_REQUEST_CODE = 106;

    // Result Activity Code Constant
    int RESULT_EDIT_RESEEK = 101;

    // Trimmer From Source Tag
    int TRIMMER_FROM_SOURCE_EDIT = 0;
    /**
     * Trimmer sources are 0 for edit, 1 for album and 2 for template.
     */
    int TRIMMER_FROM_SOURCE_ALBUM = 1;
    int TRIMMER_FROM_SOURCE_TEMPLATE = 2;

    int DEFAULT_COMPRESS_FPS = 24;

    // Flag Constant
    int FLAG_EDIT_MUSIC = 0x1;

    int TEST_ENV = 1;

    int MUSIC_TYPE_COPYRIGHTED = 1;//type 1版权音乐
    int MUSIC_TYPE_USERSLOCAL = 2;//type 2 用户上传
    int MUSIC_TYPE_USERSSOUNDTRACK = 3;//type 3 用户原声

    int LIBRARY_NO_ENCODER = 0;
    int LIBRARY_NO_ENCODER_HIGHRESOLUTION = 1;

}
