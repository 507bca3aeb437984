/*
 * Builds and drives the bottom bar of a capture screen: album shortcut, left tool slot, camera
 * button, front/back switch, photo and video tool columns, music entry, a "next" button and a
 * duration label. Clicks are forwarded to an optional TakePhotoToolListener, while capture state,
 * progress and mode live in a CameraButtonController that wraps the camera button. View tags carry
 * state: an Integer tool type on each tool view so later calls can find it with findViewWithTag, a
 * Boolean enabled flag on the next button, and a Boolean music-allowed flag on the music
 * container. Mode 1 shows the photo tools and mode 2 the video tools.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;
import com.dalveren.sz.sysalia.ui.view.CameraButton;
import com.dalveren.sz.sysalia.ui.view.CameraButtonController;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;
import com.dalveren.sz.sysalia.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.sysalia.widget.SSZMarqueeTextView;

import app.media.util.MediaFlags;
import app.media.util.TextViewUtils;
import app.media.util.ViewLayoutUtils;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

public class MediaTakePhotoBottomView extends RelativeLayout {

    public View rootView; // 整体布局
    public RoundedImageView galleryImage; // 相册图标
    public LinearLayout leftToolLayout; // 左侧道具
    public RelativeLayout albumLayout; // 相册容器
    public CameraButton cameraButton; // 拍照按钮
    public CameraButtonController cameraButtonController; //拍摄按钮逻辑
    public RobotoTextView durationText;// 时长的 textView
    public RobotoTextView galleryText;// 相册文本
    public SSZCameraToolView switchTool; // 前后置切换
    public LinearLayout rightContainer;// 预览道具承载界面
    public LinearLayout photoToolsContainer; // 拍照工具
    public LinearLayout videoToolsContainer; // 录像工具
    public RelativeLayout nextLayout; // 下一页容器
    public RobotoTextView nextText; // 下一步文案
    public ImageView leftToolIcon; // 左侧道具图标
    public ImageView nextIcon; // 下一步按钮
    public View leftToolContainer; // 左侧道具底
    public SSZMarqueeTextView leftToolText; // 左侧道具文本
    public RobotoTextView maxTipText; // 音乐时长上限提示
    public View toolRootContainer; // 工具承载界面
    public View toolsPanel; // 工具面板
    public LinearLayout musicContainer; // 音乐面板
    public ImageView musicIcon; // 音乐图标
    public RobotoTextView musicText; // 音乐名称
    /**
     * Toggled only by onSwitchClick or set by setIsFront, and reported to the listener on each
     * switch.
     */
    public boolean isFront;// 前后置
    /**
     * Gates the front/back switch and is also pushed to the controller as its camera-enable state.
     */
    public boolean hasPermission;//权限标志位
    /**
     * Type chosen by setLeftToolType: 1 and 2 fill the left slot, 3 only touches the music entry,
     * 0 or any other value hides the slot; it is also the type sent to onToolClick when the slot
     * is tapped.
     */
    public int leftToolType = 0; // 当前 左侧道具类型
    /**
     * Bit 1 lets the left tool show in photo mode and bit 2 in video mode, as tested in
     * applyModeVisibility.
     */
    public int leftToolFlags = 0; // 当前道具类型标志位
    /**
     * Last value given to setMode; restore paths call setMode(mode) again to rebuild visibility
     * from it.
     */
    public int mode; // 拍照模式
    /**
     * Copied to the controller too; setDuration uses it to pick floor, ceil or exact rounding near
     * the minimum.
     */
    public int minDuration; // 最短录制时间
    public boolean albumEnabled; //是否显示相册
    public TakePhotoToolListener toolListener;
    public int flags = MediaFlags.getDefaultFlags();
    /**
     * Set through setFlagsAndState: 0 makes video mode call enterVideoMode(1), any other value
     * enterVideoMode(3); 1 also shows the next button when recording state is set.
     */
    public int pictureMode = 0;
    /**
     * Posted on maxTipText with a 5000 ms delay by showMaxLimitTip and removed again by every path
     * that hides the tip or detaches the view, so it never fires on a tip that was already
     * cleared.
     */
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            maxTipText.setVisibility(INVISIBLE);
        }
    };

    /**
     * The listener may stay null; every click handler checks for null and then does nothing.
     */
    public void setiTakePhotoTool(TakePhotoToolListener tool) {
        this.toolListener = tool;
    }

    public MediaTakePhotoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs here, so every view field is bound before any other method can be called; all
     * later methods assume these fields are non-null.
     */
    public MediaTakePhotoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 初始化布局
    public void initView(Context context) {
        // 布局初始化
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_layout_take_photo_tools, this, true);
        maxTipText = rootView.findViewById(IdRes.tv_max_tip);
        photoToolsContainer = (LinearLayout) rootView.findViewById(IdRes.ll_photo_right_tools_container);
        videoToolsContainer = (LinearLayout) rootView.findViewById(IdRes.ll_video_right_tools_container);
        toolRootContainer = rootView.findViewById(IdRes.cl_tool_root_container);
        // Stays invisible until applyRegionLayout posts showToolRoot, which first places the right
        // column under the switch.
        toolRootContainer.setVisibility(INVISIBLE);
        toolsPanel = rootView.findViewById(IdRes.tools_panel);
        galleryImage = rootView.findViewById(IdRes.iv_gallery);
        galleryText = rootView.findViewById(IdRes.tv_gallery);
        leftToolContainer = rootView.findViewById(IdRes.cl_left_tool);
        leftToolText = rootView.findViewById(IdRes.tv_left_tool);
        galleryText.setText(BBAppResource.string(StringResourceIds.media_sdk_title_library));
        leftToolLayout = (LinearLayout) rootView.findViewById(IdRes.ll_left_tool);
        leftToolIcon = (ImageView) rootView.findViewById(IdRes.iv_left_tool);
        albumLayout = rootView.findViewById(IdRes.ll_album);
        cameraButton = rootView.findViewById(IdRes.camera_button);
        nextText = rootView.findViewById(IdRes.tv_next);
        nextText.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        nextIcon = rootView.findViewById(IdRes.iv_next);
        nextLayout = rootView.findViewById(IdRes.ll_next);
        switchTool = rootView.findViewById(IdRes.ctv_switch);
        switchTool.setIconAndText(DrawableIds.media_sdk_ic_camera, StringResourceIds.media_sdk_btn_switch);
        rightContainer = (LinearLayout) rootView.findViewById(IdRes.ll_right_container);
        durationText = rootView.findViewById(IdRes.tv_duration);
        musicContainer = rootView.findViewById(IdRes.ll_music_container);
        musicText = rootView.findViewById(IdRes.tv_music);
        musicIcon = rootView.findViewById(IdRes.iv_music);

        // Must hold a Boolean before anything reads it: hasToolFor, showMusicIfEnabled and
        // applyModeVisibility cast the tag straight to boolean, which would throw
        // NullPointerException on a null tag.
        musicContainer.setTag(false);

        musicText.setHorizontalFadingEdgeEnabled(true);
        musicText.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_add_music));

        // Sets the same library title again but through setGalleryText, which also shrinks it to
        // fit two lines in 45dp.
        setGalleryText(BBAppResource.string(StringResourceIds.media_sdk_title_library));

        albumLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolListener != null) {
                    toolListener.onAlbumClick();
                }
            }
        });

        // Tapping the left slot reports the current leftToolType, so the callback follows whatever
        // setLeftToolType last stored.
        leftToolLayout.setOnClickListener(this::onLeftToolClick);
        musicContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolListener != null) {
                    // Music taps report type 3, the same type used for the music tool in
                    // applyFlags and setToolEnabled.
                    toolListener.onToolClick(3);
                }
            }
        });
        switchTool.setOnClickListener(this::onSwitchClick);
        // Created after cameraButton is bound; every capture, progress and mode call in this class
        // goes through this controller.
        cameraButtonController = new CameraButtonController(cameraButton);
        // The next button starts disabled: tag false with the icon dimmed to 0.6; updateNextButton
        // and checkMaxProgress later switch the tag and alpha together.
        nextLayout.setTag(false);
        nextIcon.setAlpha(0.6f);
        nextLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolListener != null) {
                    // 下一步按钮的 tag 表示是否可用
                    boolean ss = nextLayout.getTag() != null && (boolean) nextLayout.getTag();
                    if (ss) {
                        // An enabled next tap splits on whether a recording is running, so the
                        // listener can stop it first.
                        if (isCameraRecording()) {
                            toolListener.onNextWhileRecording();
                        } else {
                            toolListener.onNextClick();
                        }
                    } else {
                        toolListener.onNextDisabledClick();
                    }
                }
            }
        });
    }

    private void onSwitchClick(View v) {
        // Without permission, or without a listener, the tap is ignored and isFront stays
        // unchanged, which keeps the flag in step with what the listener was told.
        if (hasPermission) {
            if (toolListener != null) {
                isFront = !isFront;
                toolListener.onSwitchCamera(isFront);
                // The music title is refocused after the switch, as is done after every layout
                // change that can touch it.
                TextViewUtils.focusView(musicText);
            }
        }
    }

    private void onLeftToolClick(View v) {
        if(toolListener != null){
            toolListener.onToolClick(leftToolType);
        }
    }



    /**
     * True when the controller's progress has reached its maximum, for example 15000 of 15000.
     */
    public boolean isProgressFull() {
        return (getProgress() == getMaxProgress());
    }

    public boolean isCameraRecording(){
        return cameraButtonController.isRecording();
    }

    /**
     * 判断左侧道具是否为魔法道具
     * */
    public boolean isMagicToolSelected(){
        // Type 1 is the value setLeftToolType uses for the magic tool, so this only reflects the
        // last setLeftToolType call.
        return leftToolType == 1;
    }

    public void setGalleryPath(SSZLocalMedia localMedia) {
        // localMedia and its picture type must not be null; any type starting with "image" is
        // loaded from its formatted path with the arguments 140, 140, and every other type is
        // passed as the path prefixed with "video:".
        if (localMedia.getPictureType().startsWith("image")) {
            SSZMediaPicasso.with(getContext())
                    .k(PictureFileUtils.formatPath(localMedia.getPath()))
                    .q(140, 140)
                    .a()
                    .n()
                    .k(galleryImage);
        } else {
            SSZMediaPicasso.with(getContext()).k("video:" + localMedia.getPath()).k(galleryImage);
        }
    }

    public  void  touchDown() {
        cameraButtonController.touchDown();
    }

    //取消录像
    public void cancelRecording() {

        cameraButtonController.cancelRecording();
    }


    public  boolean isFront() {
        return isFront;
    }

    /**
     * left tools
     */
    public final void setLeftToolImage(int defRes, String path) {
        // Returns without touching the icon when there is no context to load from.
        if(getContext() == null) return;
        // A null or empty path falls back to the drawable resource with no loading.
        if (TextUtils.isEmpty(path)) {
            leftToolIcon.setImageResource(defRes);
        } else {
            // A fifth of the screen width, e.g. 216 px on a 1080 px wide screen, passed as both
            // size arguments; defRes is passed twice more in the chain.
            int size = ScreenUtils.getScreenWidth(getContext()) / 5;
            SSZMediaPicasso.with(getContext())
                    .k(path)
                    .q(size, size)
                    .a()
                    .f(defRes)
                    .o(defRes)
                    .r("media_sdk_photo_tag")
                    .d(Bitmap.Config.RGB_565)
                    .k(leftToolIcon);
        }
    }

    public final void addToolView(boolean isVideo, int res, int name, OnClickListener onClickListener, int tag) {
        // Each call adds a new view, so adding the same tag twice leaves two views, and
        // findViewWithTag then returns only the first match.
        SSZCameraToolView toolView = new SSZCameraToolView(getContext());
        toolView.setIconAndText(res, name);
        toolView.setOnClickListener(onClickListener);
        // The int is boxed to Integer; lookups such as findViewWithTag(type) also box their int
        // and compare with equals, which is how the update methods find this view again.
        toolView.setTag(tag);
        if(tag == 3){  //跑马灯处理
            toolView.setupMarquee();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is appended at the end of the chosen column with wrap-content size.
        if (isVideo) {
            videoToolsContainer.addView(toolView, params);
        } else {
            photoToolsContainer.addView(toolView, params);
        }
    }

    public final void addFlaggedToolView(boolean isVideo, int res, int name, int tag) {
        // The click handler reports the tag itself as the tool type, so the tag doubles as the
        // type sent to onToolClick.
        addToolView(isVideo, res, name, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(toolListener != null){
                    toolListener.onToolClick(tag);
                }
            }
        },tag);
    }

    public void updateToolIcon(int tag, String thumb) {
        // Looks up the tool in both columns and the left slot; any of them may be missing, so each
        // is null-checked.
        SSZCameraToolView photoTool = photoToolsContainer.findViewWithTag(tag);
        SSZCameraToolView videoTool = videoToolsContainer.findViewWithTag(tag);
        ImageView imageView = leftToolLayout.findViewWithTag(tag);
        // Only tag 1 has an icon to update; every other tag falls through and nothing changes.
        switch (tag) {
            case 1:
                if (photoTool != null) {
                    photoTool.setIconFromUrl(DrawableIds.media_sdk_ic_magic, thumb);
                }
                if (videoTool != null) {
                    videoTool.setIconFromUrl(DrawableIds.media_sdk_ic_magic, thumb);
                }
                if (imageView != null) {
                    // A match in the left slot is the tagged leftToolIcon, which setLeftToolImage
                    // reloads from the thumbnail with the same fallback drawable.
                    setLeftToolImage(DrawableIds.media_sdk_ic_magic, thumb);
                }
                break;
        }
    }

    public final void addFlaggedTools(int res, int name, int tag, int param) {
        // 1: 拍照工具栏, 2: 录像工具栏
        if ((param & 1) != 0) {
            addFlaggedToolView(false, res, name, tag);
        }
        if ((param & 2) != 0) {
            addFlaggedToolView(true, res, name, tag);
        }
    }


    public void setFlagsAndState(int flags, int capturePhotoFlag, int picturePhotoFlag) {
        // Only pictureMode and flags are stored; capturePhotoFlag is not read here.
        pictureMode = picturePhotoFlag;
        this.flags = flags;
    }

    public void applyFlags(int[] toolTypes, int[] flags) {
        // A null type array does nothing; otherwise flags must be at least as long as toolTypes,
        // since each index is read from both arrays.
        if(toolTypes == null){
            return;
        }
        for (int i = 0; i < toolTypes.length; i++) {
            int type = toolTypes[i];
            int flag = flags[i];
            // Example: toolTypes {1, 3} with flags {3, 0} adds magic to both columns and hides
            // music. Types 2 and 4 are added to the video column only when bit 2 is set, and
            // unknown types are skipped. Each call adds views again, so repeated calls give
            // duplicates.
            switch (type) {
                case 2:
                    boolean has = ((flag & 2) != 0);
                    if (has) {
                        addFlaggedToolView(true, DrawableIds.media_sdk_ic_beauty, StringResourceIds.media_sdk_btn_name_beautify, 2);
                    }
                    break;
                case 3:
                    setMusicVisible(flag);
                    break;
                case 4:
                    if ((flag & 2) != 0) {
                        addFlaggedToolView(true, DrawableIds.media_sdk_ic_timer_unselect, StringResourceIds.media_sdk_btn_timer, 4);
                    }
                    break;
                case 1:
                    addFlaggedTools(DrawableIds.media_sdk_ic_magic, StringResourceIds.media_sdk_btn_name_magic, 1, flag);
                    break;
            }
        }
    }

    public final void setMusicVisible(int flag) {
        // The Boolean tag records whether music is allowed, so later show paths can restore the
        // container without knowing the original flag.
        if ((flag & 2) != 0) {
            musicContainer.setTag(true);
            musicContainer.setVisibility(VISIBLE);
        } else {
            musicContainer.setTag(false);
            musicContainer.setVisibility(GONE);
        }
    }

    public int getMaxProgress() {
        return cameraButtonController.getMaxProgress();
    }
    public  int getProgress() {
        return cameraButtonController.getProgress();
    }

    public void setGalleryText(String text) {
        // Null or empty text is ignored and the current label stays; otherwise the text is shrunk
        // to two lines within 45dp.
        if (!TextUtils.isEmpty(text)) {
            galleryText.setText(text);
            TextViewUtils.shrinkTextToLines(galleryText,ScreenUtils.dip2px(getContext(), 45),2);
        }
    }

    public void setEnableAlbum(boolean enabled) {
        this.albumEnabled = enabled;
        // INVISIBLE rather than GONE keeps the album slot's space in the layout;
        // showAlbumIfEnabled and the restore methods read albumEnabled to bring it back.
        albumLayout.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void showDuration() {
        durationText.setVisibility(VISIBLE);
    }

    public void setIsFront(boolean front) {
        isFront = front;
    }
    public void setHasPermission(boolean permission) {
        hasPermission = permission;
        // Null-checked because this can run before the controller exists only if called during
        // construction; after initView it is always set.
        if(cameraButtonController != null){
            cameraButtonController.setCameraEnable(permission);
        }
    }
    public void setRecordingStateAndShowNext(boolean recording){
        cameraButtonController.setRecordingState(recording);
        // In picture mode 1 setting recording state also reveals the next button; other modes
        // leave it as it was.
        if(pictureMode == 1){
            nextLayout.setVisibility(VISIBLE);
        }
    }

    public void setToolEnabled(int flag, int type, boolean enabled) {
        // flag 1 addresses the photo column and flag 2 the video column; any other flag changes
        // neither, but the left slot and music entry are still updated below.
        SSZCameraToolView photoTool = photoToolsContainer.findViewWithTag(type);
        SSZCameraToolView videoTool = videoToolsContainer.findViewWithTag(type);
        ImageView imageView = leftToolLayout.findViewWithTag(type);
        if (flag == 1) {
            if (photoTool != null) {
                photoTool.setEnabled(enabled);
            }
        } else if (flag == 2) {
            if (videoTool != null) {
                videoTool.setEnabled(enabled);
            }
        }
        if(imageView != null){

            // Disabled means image alpha 128 of 255, text alpha 0.5 and a non-clickable slot;
            // enabling restores 255, 1.0 and clicks.
            if (enabled) {
                imageView.setImageAlpha(255);
                leftToolText.setAlpha(1.0f);
                leftToolLayout.setEnabled(true);
            } else {
                imageView.setImageAlpha(128);
                leftToolText.setAlpha(0.5f);
                leftToolLayout.setEnabled(false);
            }

            if(type == 3){ //执行跑马灯
                TextViewUtils.focusView(leftToolText);
            }
        }
        // The music entry is dimmed or restored for type 3 whatever the flag, because it is not
        // one of the tagged tool views.
        if (type == 3) { //音乐工具
            musicIcon.setImageAlpha(enabled ? 255 : 128);
            musicText.setAlpha(enabled ?  1f : 0.5f);
            musicContainer.setEnabled(enabled);
            TextViewUtils.focusView(musicText);
        }
    }

    public void setToolIconAndText(int flag, int type, int res, String name) {
        SSZCameraToolView photoTool = photoToolsContainer.findViewWithTag(type);
        SSZCameraToolView videoTool = videoToolsContainer.findViewWithTag(type);
        ImageView imageView = leftToolLayout.findViewWithTag(type);
        // As in setToolEnabled, flag selects the column; the left slot and music entry are updated
        // for any flag when the type matches.
        if (flag == 1) {
            if (photoTool != null) {
                photoTool.setIcon(res);
                photoTool.setText(name);
            }
        } else if (flag == 2) {
            if (videoTool != null) {
                videoTool.setText(name);
                videoTool.setIcon(res);
            }
        }
        if(imageView != null){
            imageView.setImageResource(res);
            leftToolText.setText(name);
            // The new name is shrunk to two lines within 45dp, like the other left tool labels.
            TextViewUtils.shrinkTextToLines(leftToolText,ScreenUtils.dip2px(getContext(), 45),2);
        }
        if (type == 3) {
            musicText.setText(name);
            musicIcon.setImageResource(res);
        }
    }

    public void refreshToolText(int flag, int type) {
        SSZCameraToolView photoTool = photoToolsContainer.findViewWithTag(type);
        SSZCameraToolView videoTool = videoToolsContainer.findViewWithTag(type);
        ImageView imageView = leftToolLayout.findViewWithTag(type);
        // refreshName is called on the tool in the column chosen by flag; the rest only refocuses
        // the music text for type 3.
        if (flag == 1) {
            if (photoTool != null) {
                photoTool.refreshName();
            }
        } else if (flag == 2) {
            if (videoTool != null) {
                videoTool.refreshName();
            }
        }
        if(imageView != null){

            if(type == 3){ //执行跑马灯
                TextViewUtils.focusView(leftToolText);
            }
        }
        if (type == 3) {
            TextViewUtils.focusView(musicText);
        }
    }

    /**
     * 是否有当前类型的工具
     * flag: 1 -> 拍照， 2 -> 录像
     */
    public boolean hasToolFor(int flag, int type) {

        SSZCameraToolView photoTool = photoToolsContainer.findViewWithTag(type);
        SSZCameraToolView videoTool = videoToolsContainer.findViewWithTag(type);
        // Reads the music-allowed tag set by setMusicVisible or initView; a null tag would throw
        // here.
        boolean subtitleEnable = (boolean) musicContainer.getTag();
        ImageView imageView = leftToolLayout.findViewWithTag(type);
        if (flag == 1) {
            // && binds tighter than ||, so a photo tool counts always and the left slot counts
            // only while visible.
            return photoTool != null || imageView != null && leftToolLayout.getVisibility() == VISIBLE;
        } else if (flag == 2) {
            // For video the left slot counts even when hidden, and an allowed music entry counts
            // for every type; any flag other than 1 or 2 returns false.
            return videoTool != null || imageView != null || subtitleEnable;
        }
        return false;
    }

    public void updateNextButton(int progress, boolean result) {
        // result true disables the next button (alpha 0.6, tag false) and false enables it (alpha
        // 1, tag true); comparing the alpha first skips the update when it already matches.
        if (result && nextIcon.getAlpha() != 0.6f) {
            nextIcon.setAlpha(0.6f);
            nextLayout.setTag(false);
        } else if (!result && nextIcon.getAlpha() != 1f) {
            nextIcon.setAlpha(1f);
            nextLayout.setTag(true);
        }
        // Progress is forwarded on every call, whichever branch ran.
        setProgress(progress);
    }

    public void setMaxProgress(int max) {
        cameraButtonController.setMaxProgress(max);
    }

    public void setProgress(int progress) {
        cameraButtonController.setProgress(progress);
    }

    public void setMinDuration(int min) {
        minDuration = min;
        cameraButtonController.setMinDuration(min);
    }

    public void setCameraCallback(CameraButtonController.CameraCallback callback) {
        cameraButtonController.setCameraCallback(callback);
    }

    public void beginLockedMode() {
        cameraButtonController.beginLockedMode();
    }

    public void resetCapture() {
        cameraButtonController.resetCapture();
    }

    /**
     * 是否有正在录制的视频
     */
    public boolean hasRecordingToStop() {
        return cameraButtonController.hasRecording();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Visibility is applied before the controller changes mode; modes other than 1 and 2 only
        // store the value and update visibility.
        applyModeVisibility(mode);
        if (mode == 1) {
            cameraButtonController.enterPhotoMode();
        } else if (mode == 2) {
            // pictureMode 0 enters controller video mode 1 and any other value mode 3, the mode in
            // which hideAllTools and showNextIfMode3 keep the next button visible.
            if(pictureMode == 0) {
                cameraButtonController.enterVideoMode(1);
            }else{
                cameraButtonController.enterVideoMode(3);
            }
        }
    }

    public void setLeftToolType(int toolType, int flag) {
        leftToolType = toolType;
        leftToolFlags = flag;
        switch (toolType) {
            case 1:
                leftToolIcon.setImageResource(DrawableIds.media_sdk_ic_magic);
                // Tagging the icon with its type lets leftToolLayout.findViewWithTag(type) find
                // it, and applyModeVisibility requires a non-null tag before showing the slot.
                leftToolIcon.setTag(1);
                leftToolLayout.setVisibility(VISIBLE);
                leftToolText.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_magic));
                TextViewUtils.shrinkTextToLines(leftToolText,ScreenUtils.dip2px(getContext(), 45),2);
                break;
            case 2:
                leftToolIcon.setImageResource(DrawableIds.media_sdk_ic_beauty);
                leftToolIcon.setTag(2);
                leftToolLayout.setVisibility(VISIBLE);
                leftToolText.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_beautify));
                TextViewUtils.shrinkTextToLines(leftToolText,ScreenUtils.dip2px(getContext(), 45),2);
                break;
            case 3:
                // Type 3 only sets the music entry and leaves the left slot as it was, though
                // leftToolType is still 3 for clicks and visibility checks.
                setMusicVisible(flag);
                break;
            default:
                // Any type other than 1, 2 or 3 hides the slot; the icon keeps any tag from an
                // earlier type.
                leftToolLayout.setVisibility(GONE);
                break;
        }
    }

    public void resetToolIcons(int tag) {
        SSZCameraToolView photoTool = photoToolsContainer.findViewWithTag(tag);
        SSZCameraToolView videoTool = videoToolsContainer.findViewWithTag(tag);
        ImageView imageView = leftToolLayout.findViewWithTag(tag);
        // Only tag 1 is reset, back to the default magic drawable in every place it appears; other
        // tags are ignored.
        switch (tag) {
            case 1:
                if (photoTool != null) {
                    photoTool.setIcon(DrawableIds.media_sdk_ic_magic);
                }
                if (videoTool != null) {
                    videoTool.setIcon(DrawableIds.media_sdk_ic_magic);
                }
                if (imageView != null) {
                    imageView.setImageResource(DrawableIds.media_sdk_ic_magic);
                }
                break;
        }
    }

    public void hideAllTools() {
        leftToolLayout.setVisibility(GONE);
        photoToolsContainer.setVisibility(GONE);
        videoToolsContainer.setVisibility(GONE);
        albumLayout.setVisibility(INVISIBLE);
        switchTool.setVisibility(GONE);
        musicContainer.setVisibility(GONE);
        // The next button stays only in controller mode 3, so a capture in that mode can still be
        // finished.
        if (cameraButtonController.getMode() == 3) {
            nextLayout.setVisibility(VISIBLE);
        } else {
            nextLayout.setVisibility(GONE);
        }
        // A visible tip is cancelled as well as hidden so the pending runnable does not run later.
        if (maxTipText.getVisibility() == VISIBLE) {
            maxTipText.removeCallbacks(hideTipRunnable);
            maxTipText.setVisibility(INVISIBLE);
        }
    }

    public void setDuration(int progress) {
        String durationStr;
        // Progress is read as thousandths of a second; 0 clears the label but leaves its
        // visibility alone.
        if (progress == 0) {
            durationText.setText("");
        } else {
            // Default rounds up to tenths: 1234 gives ceil(12.34) = 13, shown as "1.3s".
            durationStr = String.format("%.1fs", Math.ceil((float) progress / 100) / 10);
            // Below the minimum the value rounds down, so 2990 with a 3000 minimum shows "2.9s"
            // instead of "3.0s".
            if (progress < minDuration) { //最短录制时长提示
                durationStr = String.format("%.1fs", Math.floor((float) progress / 100) / 10);
            } else if (progress > minDuration && progress < minDuration + 50) { //最短录制时长提示
                durationStr = String.format("%.1fs", (float) progress / 1000);
            }

            // Text is set only when it changes.
            if (!durationStr.equals(durationText.getText().toString())) {
                durationText.setText(durationStr);
            }
        }

    }

    public void updateDurationVisibility() {
        // shouldShowDuration always returns true, so this always shows the label.
        if (shouldShowDuration()) {
            showDuration();
        } else {
            hideDuration();
        }
    }

    public boolean shouldShowDuration() {
        return true;
    }

    public void hideDuration() {
        // Clears and hides the label while keeping its space; hideDurationText below removes the
        // space but keeps the text.
        durationText.setText("");
        durationText.setVisibility(INVISIBLE);
    }
    public void hideDurationText() {
        durationText.setVisibility(GONE);
    }

    public void checkMaxProgress() {
        // Reads the button itself rather than the controller; when progress is at its maximum the
        // label shows the full duration and the next button is enabled.
        if (cameraButton.getCurrentProgress() == cameraButton.getMaxProgress()) {
            setDuration(cameraButton.getMaxProgress());
            nextIcon.setAlpha(1f);
            nextLayout.setTag(true);
        }
    }


    public void hideNext() {
        nextLayout.setVisibility(GONE);
    }

    public void showNextIfMode3() {
        if (cameraButtonController.getMode() == 3) {
            nextLayout.setVisibility(VISIBLE);
        }
    }

    public void showMaxLimitTip(int maxDuration) {
        // Cancelling first means repeated calls restart the 5000 ms hide timer instead of stacking
        // runnables.
        maxTipText.removeCallbacks(hideTipRunnable);
        maxTipText.setText(BBAppResource.string(StringResourceIds.media_sdk_tip_music_maxlimitation, maxDuration));
        maxTipText.setVisibility(VISIBLE);
        maxTipText.postDelayed(hideTipRunnable, 5000);
    }

    public void restoreToolsVisible() {
        // setMode(mode) rebuilds the tool columns and left slot for the stored mode before the
        // switch is shown again.
        setMode(mode);
        switchTool.setVisibility(VISIBLE);
    }

    public void hideMusic() {
        // Hides music and the tools panel without changing the music-allowed tag, so
        // showMusicIfEnabled can restore it.
        musicContainer.setVisibility(GONE);
        toolsPanel.setVisibility(GONE);
    }

    public void showMusicIfEnabled() {
        // The tools panel is shown in every case; the music entry only when its tag allows it.
        boolean subtitleEnable = (boolean) musicContainer.getTag();
        if (subtitleEnable) {
            musicContainer.setVisibility(VISIBLE);
        }
        toolsPanel.setVisibility(VISIBLE);
    }

    public void showAlbumIfEnabled() {
        if (albumEnabled) {
            albumLayout.setVisibility(VISIBLE);
        }
    }

    public void showCameraButton() {
        cameraButton.setVisibility(VISIBLE);
    }
    public void hideCameraButton() {
        cameraButton.setVisibility(GONE);
    }

    public void showSwitchTool() {
        switchTool.setVisibility(VISIBLE);
        // Shows the switch first, then reapplies the stored mode to the other tools.
        setMode(mode);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the pending tip runnable so it does not run after the view leaves the window.
        maxTipText.removeCallbacks(hideTipRunnable);
        super.onDetachedFromWindow();
    }

    public final void applyModeVisibility(int mode) {
        // Photo mode hides the video column, music and tip; the left slot shows only if a type is
        // set, flag bit 1 is on, the icon has a tag and the type is 1. For example, type 2 with
        // flags 3 is hidden here but shown in mode 2.
        if (mode == 1) {
            photoToolsContainer.setVisibility(VISIBLE);
            videoToolsContainer.setVisibility(GONE);
            musicContainer.setVisibility(GONE);
            maxTipText.removeCallbacks(hideTipRunnable);
            maxTipText.setVisibility(GONE);
            if (leftToolType != 0 && (leftToolFlags & 1) != 0) { //拍照模式，有工具
                if (leftToolIcon.getTag() != null && isMagicToolSelected()) {
                    leftToolLayout.setVisibility(VISIBLE);
                } else {
                    leftToolLayout.setVisibility(GONE);
                }
            } else {
                leftToolLayout.setVisibility(GONE);
            }
        } else if (mode == 2) {
            videoToolsContainer.setVisibility(VISIBLE);
            photoToolsContainer.setVisibility(GONE);

            // Video mode shows music only when allowed and never hides it here; the left slot
            // needs a type, bit 2 and a tagged icon, with no check on which type it is.
            boolean subtitleEnable = (boolean) musicContainer.getTag();
            if (subtitleEnable) {
                musicContainer.setVisibility(VISIBLE);
            }
            if (leftToolType != 0 && (leftToolFlags & 2) != 0 && leftToolIcon.getTag() != null) {
                leftToolLayout.setVisibility(VISIBLE);
            } else {
                leftToolLayout.setVisibility(GONE);
            }
        }
        // The music text is refocused for every mode, including modes that change nothing above.
        TextViewUtils.focusView(musicText);
    }
    
    public final void resetViews() {
        if (albumEnabled) {
            albumLayout.setVisibility(VISIBLE);
        }
        // Mode visibility is reapplied only when a left tool type is set; otherwise the columns
        // keep their current state.
        if (leftToolType != 0) {
            setMode(mode);
        }
        switchTool.setVisibility(VISIBLE);
        nextLayout.setVisibility(GONE);

        hideDuration();
    }

    public void setRecordingStatus(boolean isRecording){
        // Updates the controller first, then resets album, tools, switch, next button and
        // duration.
        cameraButtonController.updateRecordingStatus(isRecording);
        resetViews();
    }


    public void restoreAfterStop() {
        if (albumEnabled) {
            albumLayout.setVisibility(VISIBLE);
        }
        // Rebuilds tool visibility from the stored mode, then restores the controller and hides
        // next.
        setMode(mode);
        switchTool.setVisibility(VISIBLE);
        cameraButtonController.restore();
        nextLayout.setVisibility(GONE);
    }



    private void showToolRoot(){
        //实时更新bottom的位置
        ViewLayoutUtils.setTopMargin(switchTool.getBottom(), rightContainer);
        toolRootContainer.setVisibility(VISIBLE);
    }

    public void applyRegionLayout(AdaptRegion regionInfo) {
        //实时更新switch的位置
        ViewLayoutUtils.setTopMargin(regionInfo.getMarginTop() + ScreenUtils.dip2px(getContext(), 4), switchTool);

        int padding = ScreenUtils.dip2px(getContext(),10);
        int paddingTop = regionInfo.getMarginTop() + ScreenUtils.dip2px(getContext(), 15);
        musicContainer.setPadding(padding, paddingTop, padding, padding);


        // Width times 0.24 truncated, made even, then taken at a tenth: 1080 px gives 259, 258,
        // then 25.
        int imageBtnSize = (int)(ScreenUtils.getScreenWidth(getContext()) *0.24);
        imageBtnSize = imageBtnSize - imageBtnSize%2;
        imageBtnSize = (int)(imageBtnSize * 0.1f);

        if(regionInfo.isUseFunctionBottom()){
            int bottomSize = ScreenUtils.dip2px(getContext(),20);
            int bottomSizeOrigin = bottomSize;
            // If 20dp is 60 px, 60 > 25, so the margin becomes 35 px plus the function bottom
            // height; when 20dp is not larger, the full 20dp plus that height is used.
            boolean canUseBottomSize =  bottomSize > imageBtnSize;
            bottomSize = canUseBottomSize? bottomSize - imageBtnSize: bottomSize;
            if(canUseBottomSize){
                ViewLayoutUtils.setBottomMargin(bottomSize + regionInfo.getFunctionBottomHeight(),cameraButton);
            }else{
                ViewLayoutUtils.setBottomMargin(bottomSizeOrigin + regionInfo.getFunctionBottomHeight(),cameraButton);
            }
        }else{
            int bottomSize = ScreenUtils.dip2px(getContext(),24);
            boolean canUseBottomSize =  bottomSize > imageBtnSize;
            bottomSize = canUseBottomSize? bottomSize -imageBtnSize:bottomSize;
            // Both branches set the same value; with 24dp at 72 px the margin is 72 - 25 = 47 px.
            if(canUseBottomSize){
                ViewLayoutUtils.setBottomMargin(bottomSize,cameraButton);
            }else{
                ViewLayoutUtils.setBottomMargin(bottomSize,cameraButton);
            }

        }

        //显示布局
        switchTool.post(() -> showToolRoot());
    }

    /**
     * 设置拍摄按钮是否可用
     * @param enable
     */
    public void setCameraEnable(boolean enable) {
        cameraButtonController.setCameraEnable(enable);
    }

    /**
     * Receives taps from the bar; onToolClick gets the tool's tag, 3 for music, or the left slot's
     * leftToolType.
     */
    public interface TakePhotoToolListener{
        public void onSwitchCamera(boolean isFront);

        public void onNextWhileRecording();

        void onNextDisabledClick();

        void onAlbumClick();

        void onToolClick(int type);

        void onNextClick();
    }
}
