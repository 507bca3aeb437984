/*
 * Hosts the media editing screen, and its constructor inflates the layout, binds the child views
 * and registers this view both with the default EventBus and with TrackerHelper;
 * unregisterListeners undoes both registrations. setEditParams creates a MediaEditPage over the
 * media container, builds the bottom-bar menu from the job's configured menu types, and wires up
 * the pager and the post button. Most later calls forward to that page and do nothing while it is
 * still null. EventBus messages arriving on the main thread toggle which controls are visible,
 * apply chosen music and show or hide the bottom shadow. After each layout pass the menu buttons
 * may be moved into a vertical column at the top right, and adaptRegion supplies the top offset
 * used by the tool view, the music row and that column.
 */
package com.dalveren.sz.sysalia.ui.view.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.sdk.modules.ui.dialog.DialogMessage;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.sysalia.magic.MagicEffectMemoryCache;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;

import app.media.api.KeyedItem;
import app.media.util.MediaConfigUtils;
import app.media.util.TextShortener;
import app.media.util.TextViewUtils;
import app.media.util.ViewLayoutUtils;
import app.media.util2.DimenUtils;
import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import app.sysalia.report.EditorReporter;
import callback.DialogCallback;
import sdkholder.DialogManager2;

import editmenu.BaseMenuItem;
import editmenu.MenuItemFactory;
import editmenu.MusicMenuItem;

import trim.TrackerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.edit.IntMessage;
import media.edit.MediaEditPlaceholder;
import media.edit.ToggleMessage;

import music.MusicResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPickMediaEditView extends FrameLayout {

    /**
     * Set by setEditParams; the tracking, change-check and cleanup methods read its media list and
     * skip their work while it is null.
     */
    public EditMediaParams mediaParams;
    /**
     * Zero-based index of the page shown in the pager, updated by the page change listener;
     * tracking adds 1 to report a one-based position.
     */
    public int currentIndex;
    public boolean isEditable;

    @BindView(IdRes.media_container)
    public FrameLayout mediaContainer;
    @BindView(IdRes.edit_tool_view)
    public MediaPickEditToolView editToolView;
    @BindView(IdRes.media_bottom_bar)
    public MediaPickEditBottomBarView mediaBottomBar;
    @BindView(IdRes.progress_layout)
    public View progressLayout;
    @BindView(IdRes.progress_wheel)
    public ProgressWheel progressWheel;
    @BindView(IdRes.tv_music)
    public RobotoTextView tvMusic;
    @BindView(IdRes.ll_music)
    public LinearLayout llMusic;
    @BindView(IdRes.iv_music)
    public ImageView ivMusic;
    @BindView(IdRes.rl_parent)
    public RelativeLayout rlParent;
    @BindView(IdRes.ll_music_container)
    public LinearLayout llMusicContainer;

    /**
     * Vertical column created by layoutMenuButtons when the bottom bar is too tight; null until
     * that first happens, so every user checks it.
     */
    public LinearLayout menuLayout;
    /**
     * Items last moved into menuLayout; removeMenuViews takes the bottom bar's current items out
     * of it.
     */
    public List<MediaPickEditBottomBarView.MenuItem2> menuList;
    public TextView tvSelectNumber;
    public View shadowView;

    public MediaEditListener mediaEditListener;
    public View contentView;

    public AdaptRegion adaptRegion;

    /**
     * Created anew by each setEditParams call and null before the first one, which is why most
     * delegating methods check it.
     */
    public MediaEditPage editController;
    public PostTextItem textPostItem;

    public boolean isInitialized = false;
    /**
     * True until showMusicTextAnimation runs once; every later run also pauses the current page.
     */
    public boolean isFirstMusicShow = true;
    /**
     * Guards initMenuItems so the menu item objects are built on the first setEditParams call only
     * and are reused afterwards.
     */
    public boolean isMenuLoaded = false;
    /**
     * 0 after setMusicStateEnabled, -1 after setMusicStateDisabled.
     */
    public int musicState = 0;
    public EditorReporter biTracker;
    /**
     * Set and cleared inside the runnable posted by showProgress; while it is true the post
     * button's click is ignored.
     */
    public boolean isProcessing = false;
    /**
     * Menu items keyed by their menu type; setEditParams looks up the job's configured types here
     * and skips any type without an entry.
     */
    public HashMap<Integer, BaseMenuItem> menuItemMap = new HashMap<>();


    /**
     * Host callbacks: onEditToolClose when the edit tool view reports close, onBackConfirm after
     * the user confirms the back dialog and its reports are sent.
     */
    public interface MediaEditListener {
        void onEditToolClose();

        void onBackConfirm();
    }

    public MediaPickMediaEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All inflation, binding and listener registration happen here, so each instance receives
     * EventBus events from construction onward, possibly before setEditParams has created a page.
     */
    public MediaPickMediaEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setBITrack(final EditorReporter track){
        this.biTracker = track;
    }

    /**
     * Returns the page's hideTextEdit result, or false when no page exists yet.
     */
    public boolean canUndo(){
        if (editController != null){
            return editController.hideTextEdit();
        }
        return false;
    }
    /**
     * Returns the page's onBackPressed result, or false when no page exists yet.
     */
    public boolean canSave(){
        if (editController != null){
            return editController.onBackPressed();
        }
        return false;
    }

    public void setiMediaEditView(final MediaEditListener listener) {
        this.mediaEditListener = listener;
    }

    /**
     * Stores the region and applies its top margin to the edit tool view, the music row (margin
     * plus 12dp on top, 10dp on the other sides) and the menu column; a null region leaves the
     * layout untouched. Example: a 24px margin at density 2 gives a music row top padding of 24 +
     * 24 = 48px. A page that already exists gets the region here, and setEditParams passes it on
     * to pages created later.
     */
    public void applyAdaptRegion(AdaptRegion region, boolean isFullscreenDevice) {
        if (region == null) {
            return;
        }
        adaptRegion = region;
        // The cast requires the edit tool view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editToolView.getLayoutParams();
        lp.topMargin = region.getMarginTop();
        editToolView.setLayoutParams(lp);

        int padding = ScreenUtils.dip2px(getContext(), 10);
        int topPadding = region.getMarginTop() + ScreenUtils.dip2px(getContext(), 12);
        llMusicContainer.setPadding(padding, topPadding, padding, padding);
        mediaBottomBar.adjustBottomLayout(region, isFullscreenDevice);
        // The counter is anchored above the bottom bar with a 17dp gap.
        lp = (RelativeLayout.LayoutParams) tvSelectNumber.getLayoutParams();
        lp.addRule(RelativeLayout.ABOVE, IdRes.media_bottom_bar);
        lp.bottomMargin = ScreenUtils.dip2px(getContext(), 17);
        tvSelectNumber.setLayoutParams(lp);

        if (editController != null) {
            editController.setAdaptRegion(adaptRegion);
        }
        adjustMenuMargin();
    }

    /**
     * The layout is inflated into this view (attach to root) so that ButterKnife can bind the
     * fields from it; the two views without bindings are looked up only after inflation.
     */
    public final void initViews(Context context) {
        contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_layout_media_edit_view, this, true);
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);

        tvSelectNumber = findViewById(IdRes.tv_select_number);
        shadowView = findViewById(IdRes.type_page_bottom_shadow);


        initToolCallback();
        setUploadPostText();
        // Registered under key 0 and removed with the same key in unregisterListeners.
        TrackerHelper.getInstance().addListener(0, trimCallback);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaEditPlaceholder placeholder) {
    }

    public final void setUploadPostText() {
        mediaBottomBar.setPostText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_upload));
    }

    /**
     * Only events of type 2 are handled. The music icon is updated even when no page exists, but
     * the music itself is applied only to an existing page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicResultEvent musicResultEvent) {
        if (musicResultEvent != null && musicResultEvent.type == 2) {
            MusicInfo musicInfo = musicResultEvent.musicInfo;
            updateMusicIcon(musicInfo);
            if (editController != null) {
                editController.applyBackgroundMusic(musicInfo);
            }
        }
    }


    /**
     * Can be called again to rebind. Each call replaces the page, hides the music row, strips the
     * previous menu views and rebuilds the bottom-bar menu from the job's configured menu types,
     * in the order they are listed.
     */
    public void setEditParams(final EditMediaParams editParams, final Activity activity, boolean isEditable) {
        this.mediaParams = editParams;
        this.isEditable = isEditable;
        // A configured post label replaces the upload label, shortened to 15 characters with an
        // ellipsis; a null or empty label keeps the current text.
        String buttonText = MediaConfigUtils.getPostButtonText(editParams.getJobId());
        if (!TextUtils.isEmpty(buttonText)) {
            mediaBottomBar.setPostText(TextShortener.truncateWithEllipsis(buttonText, 15));
        }

        mediaBottomBar.setEditMediaParams(editParams);
        tvMusic.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_add_music));
        // Starts the counter at page 1 of the media count.
        updateSelectNumber(1, editParams.getMediaArrayList().size());
        MediaEditPage helper = new MediaEditPage(getContext(), mediaContainer, editToolView, this);
        if (adaptRegion != null) {
            helper.setAdaptRegion(adaptRegion);
        }
        editController = helper;
        // initMenuItems reads editController and mediaParams, so it must run after both are set
        // above. On later calls the existing items are only rebound to the new page through
        // updateEditParams.
        if (!isMenuLoaded) {
            isMenuLoaded = true;
            initMenuItems();
        }


        // The music row stays hidden unless the configured list includes the music menu.
        llMusicContainer.setVisibility(GONE);
        llMusic.setVisibility(GONE);
        removeMenuViews();
        mediaBottomBar.clearMenu();
        // A null array leaves the bottom bar without menu items; types missing from the map, or
        // mapped to null, are skipped.
        int[] array = MediaConfigUtils.getMenuArrays(editParams.getJobId());
        if (array != null) {
            for (int menuType : array) {
                if (menuItemMap.containsKey(menuType)) {
                    BaseMenuItem baseMenuItem = menuItemMap.get(menuType);
                    if (baseMenuItem == null) {
                        continue;
                    }
                    // 7 is the music menu
                    if (menuType == 7 && baseMenuItem instanceof MusicMenuItem) {
                        llMusicContainer.setVisibility(VISIBLE);
                        llMusic.setVisibility(VISIBLE);
                        ((MusicMenuItem) baseMenuItem).setViews(llMusicContainer, ivMusic, tvMusic);
                    }
                    baseMenuItem.updateEditParams(helper, editParams);
                    mediaBottomBar.addMenuItem(baseMenuItem, baseMenuItem.getMenuType());
                }
            }
        }
        // If the first media file cannot be read, the activity finishes and the method returns
        // before the click listener and pager are set up. An empty media list skips this check.
        if (editParams.getMediaArrayList().size() > 0) {
            File file = new File(editParams.getMediaArrayList().get(0).getPath());
            if (!file.canRead()) {
                activity.finish();
                return;
            } else {
                MediaEditBottomBarEntity mediaBottomBarEntity = editParams.getMediaArrayList().get(0);
                mediaBottomBar.dispatchRefresh(mediaBottomBarEntity);
            }
        }

        mediaBottomBar.setMenuClickListener(new MediaPickEditBottomBarView.MenuClickListener() {
            @Override
            public void onMenuClick() {
                // A click is ignored when there are no pages, while a previous submit is still
                // processing, or when checkVideoDuration returns true. Otherwise the progress
                // overlay is shown, and edits are submitted before compression starts.
                if (editController.getPageCount() == 0) {
                    return;
                }
                if (isProcessing) {
                    return;
                }
                if (editController.checkVideoDuration()) {
                    return;
                }
                MediaPickMediaEditView.this.showProgress(true);
                editController.submitEdits();
                editController.startCompress();
            }
        });
        // Each page change updates currentIndex, rebinds the bottom bar and counter, and reports
        // the position. Example: moving to position 2 of 5 shows 3 of 5 and reports position 3.
        helper.initPager(editParams, new MediaEditPage.PageChangeListener() {
            @Override
            public void onPageChanged(int position) {
                currentIndex = position;
                mediaBottomBar.dispatchEntityChanged(editParams.getMediaArrayList().get(position), editController);
                updateSelectNumber(position + 1, editParams.getMediaArrayList().size());

                // A picture type starting with "image" is reported as photo; anything else is
                // reported as video.
                String type = editParams.getMediaArrayList().get(position).getPictureType().startsWith("image") ? "photo" : "video";
                biTracker.reportTransitionApply(editParams.getJobId(), type, position + 1);
            }
        });
    }

    // 1 hides the edit controls, 2 shows them again
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditChangeMessage(IntMessage message) {
        // A null message, or any value other than 1 or 2, changes nothing.
        if (message == null) {
            return;
        }
        if (message.value == 1) {
            hideEditControls();
            hideMusicControls();
            hideSelectNumber();
        } else {
            if (message.value == 2) {
                showBottomBar();
                showEditTool();
                showSelectNumber();
            }
        }
    }


    public void hideSelectNumber() {
        tvSelectNumber.setVisibility(GONE);
    }

    /**
     * Hides the bottom bar, the menu column if one was created, and the music row.
     */
    public void hideEditControls() {
        mediaBottomBar.setVisibility(GONE);
        if (menuLayout != null) {
            if (menuLayout.getVisibility() != GONE) {
                menuLayout.setVisibility(GONE);
            }
        }
        llMusicContainer.setVisibility(GONE);
    }

    public void hideMusicControls() {
        editToolView.setVisibility(GONE);
        llMusicContainer.setVisibility(GONE);
    }

    /**
     * Shows the counter only when more than one media item is loaded, the same rule that
     * updateSelectNumber uses.
     */
    public void showSelectNumber() {
        if (mediaParams != null && mediaParams.getMediaArrayList() != null && mediaParams.getMediaArrayList().size() > 1) {
            if (tvSelectNumber != null) {
                tvSelectNumber.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Reverses hideEditControls and refocuses the music text. The music row is shown here without
     * checking whether the job's menu includes music.
     */
    public void showBottomBar() {
        mediaBottomBar.setVisibility(VISIBLE);
        if (menuLayout != null) {
            if (menuLayout.getVisibility() != VISIBLE) {
                menuLayout.setVisibility(VISIBLE);
            }
        }
        llMusicContainer.setVisibility(VISIBLE);
        TextViewUtils.focusView(tvMusic);
    }

    public void showEditTool() {
        editToolView.setVisibility(VISIBLE);
        llMusicContainer.setVisibility(VISIBLE);
        TextViewUtils.focusView(tvMusic);
    }

    /**
     * Shows a cancelable confirm dialog. Results 0 and 2 take the cancel-reporting path, 1 takes
     * the confirm path and then calls onBackConfirm. The usage report after the call is sent as
     * soon as the dialog is shown, not after a result.
     */
    public void showBackConfirmDialog() {
        DialogMessage message = new DialogMessage.Builder()
                .setPositiveText(BBAppResource.string(StringResourceIds.media_sdk_btn_confirm))
                .setNegativeText(BBAppResource.string(StringResourceIds.media_sdk_btn_cancel))
                .setCancelable(true)
                .setMessage(BBAppResource.string(StringResourceIds.media_sdk_trim_back_toast))
                .build();
        // The cast requires this view's context to be an Activity.
        DialogManager2.getRegistry().dialog.showDialog((Activity) getContext(), message, new DialogCallback<Integer>() {
            @Override
            public void onResult(Integer which) {
                switch (which) {
                    case 0:
                    case 2:
                        // Reports use the one-based current page position and are skipped while no
                        // params have been set.
                        if (mediaParams != null) {
                            biTracker.reportCameraOpen(mediaParams.getJobId(), editController.getCurrentPosition() + 1);
                            editController.sendEditEventForAll("back_cancel");
                            editController.reportMagicForAll("back_cancel");
                            editController.reportTrimForAll("back_cancel");
                        }
                        break;
                    case 1:
                        if (mediaParams != null) {
                            biTracker.reportMaterialDownload(mediaParams.getJobId(), "save_local", editController.buildUsageJson(true), editController.getCurrentPosition() + 1);
                            editController.sendEditEventForAll("back_confirm");
                            editController.reportMagicForAll("back_confirm");
                            editController.reportTrimForAll("back_confirm");
                        }
                        // Called after the confirm reports; case 1 then falls into default, which
                        // does nothing.
                        if (mediaEditListener != null) {
                            mediaEditListener.onBackConfirm();
                        }
                    default:
                        break;
                }
            }
        });
        if (mediaParams != null) {
            biTracker.reportLyricsSync(mediaParams.getJobId(), "save_local", editController.buildUsageJson(true), editController.getCurrentPosition() + 1);
        }
    }

    /**
     * Passes the parcelable stored under "magic_entity" when present; a null intent or a missing
     * extra passes null. Requires setEditParams to have run, because editController is called
     * directly.
     */
    public void applyMagicEffect(Intent effect) {
        SSZMediaMagicEffectEntity effectEntity = null;
        if (effect != null) {
            if (effect.hasExtra("magic_entity")) {
                effectEntity = effect.getParcelableExtra("magic_entity");
            }
        }
        editController.applyMagicEffect(effectEntity);
    }

    /**
     * With two or more items, shows the string resource formatted with the one-based index and the
     * count, e.g. (2, 4). With 0 or 1 items the counter is hidden.
     */
    public final void updateSelectNumber(int curIndex, int count) {
        if (count > 1) {
            tvSelectNumber.setVisibility(VISIBLE);
            String selectNumber = BBAppResource.string(StringResourceIds.media_sdk_pick_edit_select_number, curIndex, count);
            tvSelectNumber.setText(selectNumber);
        } else {
            tvSelectNumber.setVisibility(GONE);
        }
    }


    // Moves the menu buttons into a column at the top right when they come too close to the next button
    public final void layoutMenuButtons() {
        // Runs after each layout pass through onLayout. When the bottom bar's distance is below
        // 12, the visible items are reparented into a new column, each one removed from its
        // current parent first because a view can have only one parent.
        if (mediaBottomBar.getDistance() < 12) {
            List<MediaPickEditBottomBarView.MenuItem2> list = mediaBottomBar.getVisibleMenuItems();
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (MediaPickEditBottomBarView.MenuItem2 item2 : list) {
                if (item2.itemView.getParent() != null) {
                    ((ViewGroup) item2.itemView.getParent()).removeView(item2.itemView);
                }
                // The cast requires each item's layout params to be LinearLayout.LayoutParams;
                // they are edited in place and reused in the new column.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item2.itemView.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = DimenUtils.dpToPx(getContext(), 15);
                params.bottomMargin = DimenUtils.dpToPx(getContext(), 8);
                params.leftMargin = 0;
                item2.itemView.setLayoutParams(params);
                linearLayout.addView(item2.itemView);
            }
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = DimenUtils.dpToPx(getContext(), 12);
            // The first column is added directly; a later column replaces the old one only if it
            // received items, but menuLayout and menuList are reassigned either way.
            if (menuLayout == null) {
                rlParent.addView(linearLayout, params);
            } else {
                if (linearLayout.getChildCount() > 0) {
                    rlParent.removeView(menuLayout);
                    rlParent.addView(linearLayout, params);
                }
            }
            menuLayout = linearLayout;
            menuList = list;
            // Applies the region's top margin to the new column.
            adjustMenuMargin();
        }
    }

    /**
     * Does nothing until both a menu column and a region exist; both applyAdaptRegion and
     * layoutMenuButtons call it, so whichever runs second applies the margin.
     */
    public final void adjustMenuMargin() {
        if (menuLayout != null) {
            if (adaptRegion != null) {
                ViewLayoutUtils.applyTopMargin(adaptRegion.getMarginTop(), menuLayout);
            }
        }
    }


    /**
     * Shows the add-music icon and label when the info is null, its path is empty or its file is
     * missing; otherwise shows the selected icon with the music title.
     */
    public final void updateMusicIcon(MusicInfo musicInfo) {
        // 7 is the music menu
        BaseMenuItem item = menuItemMap.get(7);
        if (item != null && item.itemView != null) {
            if (item instanceof MusicMenuItem) {
                if (musicInfo == null || TextUtils.isEmpty(musicInfo.musicPath) || !musicInfo.isMusicFileExists()) {
                    ((MusicMenuItem) item).setIconAndText(DrawableIds.media_sdk_ic_music_unselected, StringResourceIds.media_sdk_btn_name_add_music);
                } else {
                    ((MusicMenuItem) item).setMusicTitle(DrawableIds.media_sdk_ic_music_selected, musicInfo.getMusicTitle());
                }
            }
        }
    }

    /**
     * Forwards the edit tool's close to the host listener, if one is set.
     */
    public final void initToolCallback() {
        editToolView.setOnEditToolCallback(new MediaPickEditToolView.EditToolCallback() {

            @Override
            public void onClose() {
                if (mediaEditListener != null) {
                    mediaEditListener.onEditToolClose();
                }
            }

        });
    }

    /**
     * Detaches the bottom bar's current menu items from the column before setEditParams clears and
     * rebuilds the menu, so the column does not keep views from the previous job.
     */
    public final void removeMenuViews() {
        List<MediaPickEditBottomBarView.MenuItem2> list = mediaBottomBar.getMenuList();
        if (menuLayout != null && list != null && list.size() > 0) {
            for (MediaPickEditBottomBarView.MenuItem2 item2 : list) {
                menuLayout.removeView(item2.itemView);
                menuList.remove(item2);
            }
        }

    }

    /**
     * Items are keyed by menu type, so an item whose type repeats an earlier one replaces it in
     * the map.
     */
    public final void initMenuItems() {
        for (BaseMenuItem item : MenuItemFactory.createMenuItems(getContext(), editController, mediaParams)) {
            menuItemMap.put(item.getMenuType(), item);
        }
    }

    public void resumeEditing() {
        if (editController != null) {
            editController.onShow();
        }
    }

    public void notifyEditPaused() {
        if (editController != null) {
            editController.onHide();
        }
    }

    public void setMusicStateDisabled() {
        musicState = -1;
    }

    public void setMusicStateEnabled() {
        musicState = 0;
    }

    /**
     * Like resumeEditing, this forwards to the page's onShow.
     */
    public void notifyPageReady() {
        if (editController != null) {
            editController.onShow();
        }
    }

    /**
     * Forwards destruction to the page only; the EventBus and tracker registrations stay until
     * unregisterListeners runs.
     */
    public void releaseEditor() {
        if (editController != null) {
            editController.onDestroy();
        }
    }

    /**
     * An enabled event shows the bottom shadow; otherwise the shadow is set to GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShadowViewVisibleChange(ToggleMessage event) {
        shadowView.setVisibility(event.enabled ? VISIBLE : GONE);
    }

    /**
     * Posts the change to the UI loop, so isProcessing and the overlay change when that runnable
     * runs rather than immediately. Showing sets the flag and spins the wheel; hiding clears the
     * flag and stops it.
     */
    public void showProgress(final boolean isShow) {
        UILoop.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    isProcessing = true;
                    progressLayout.setVisibility(VISIBLE);
                    progressWheel.spin();
                } else {
                    isProcessing = false;
                    progressLayout.setVisibility(GONE);
                    progressWheel.stopSpinning();
                }
            }
        });
    }

    /**
     * Reports the current item's type and one-based position; skipped when params are missing, the
     * list is empty or currentIndex is out of range.
     */
    public void trackMediaSwitch() {
        if (mediaParams != null && mediaParams.getMediaArrayList().size() > 0) {
            if (currentIndex < mediaParams.getMediaArrayList().size()) {
                String type = mediaParams.getMediaArrayList().get(currentIndex).getPictureType().startsWith("image") ? "photo" : "video";
                biTracker.reportTransition(mediaParams.getJobId(), type, currentIndex + 1);
            }
        }
    }

    /**
     * Reports page entry with the media count and source, using "media_library" when the source is
     * empty. On a re-show (isOnCreate false) it also reports the current item and rebinds it in
     * the bottom bar.
     */
    public void trackEditPageShow(boolean isOnCreate) {
        if (mediaParams == null) {
            return;
        }
        String sourcePage = TextUtils.isEmpty(mediaParams.getFromSource()) ? "media_library" : mediaParams.getFromSource();
        biTracker.reportPageEnter(mediaParams.getJobId(), mediaParams.getMediaArrayList().size(), sourcePage, isOnCreate, mediaParams.getTemplateId());
        if (!isOnCreate) {
            if (currentIndex < mediaParams.getMediaArrayList().size()) {
                MediaEditBottomBarEntity entry = mediaParams.getMediaArrayList().get(currentIndex);
                String type = entry.getPictureType().startsWith("image") ? "photo" : "video";
                biTracker.reportTransitionApply(mediaParams.getJobId(), type, currentIndex + 1);
                mediaBottomBar.dispatchBind(entry);
            }
        }

    }

    /**
     * Returns true at the first item that has a UI edit, has content held by the page at that
     * index, or has a positive edit flag. An unset or empty list gives false. A non-empty list
     * requires editController to exist.
     */
    public boolean hasEditChanges() {
        if (mediaParams != null && mediaParams.getMediaArrayList().size() > 0) {
            for (int i = 0; i < mediaParams.getMediaArrayList().size(); i++) {
                MediaEditBottomBarEntity entity = mediaParams.getMediaArrayList().get(i);
                if (entity.hasUIEdit()) {
                    return true;
                }
                if (editController.hasItemContent(i)) {
                    return true;
                }
                if (entity.getEditFlag() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Undoes the EventBus and TrackerHelper registrations made in initViews and removes magic
     * effect browsing history with the arguments 1 and -1.
     */
    public void unregisterListeners() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
        TrackerHelper.getInstance().removeListener(0, trimCallback);
        MagicEffectMemoryCache.getInstance().removeBrowsingHistory(1, -1);
    }

    /**
     * Only when the params ask for deletion, deletes each file whose path is non-empty and that is
     * readable and exists.
     */
    public void deleteMediaFiles() {
        if (mediaParams != null && mediaParams.getMediaArrayList().size() > 0) {
            if (mediaParams.isShouldDeleteFile()) {
                for (MediaEditBottomBarEntity e : mediaParams.getMediaArrayList()) {
                    if (TextUtils.isEmpty(e.getPath())) {
                        continue;
                    }
                    File f = new File(e.getPath());
                    if (f.canRead()) {
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                }
            }
        }

    }

    /**
     * With shouldDeleteFile true, deletes the media files and clears the pages first. In either
     * case it returns the page's isBusy result.
     */
    public boolean exitAndClean(boolean shouldDeleteFile) {
        if (shouldDeleteFile) {
            deleteMediaFiles();
            showEditorPanel();
        }
        return editController.isBusy();
    }

    public void showEditorPanel() {
        editController.clearPages();
    }

    /**
     * Posts layoutMenuButtons to the bottom bar's queue so it runs after this layout pass rather
     * than during it; this happens on every pass.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mediaBottomBar.post(() -> MediaPickMediaEditView.this.layoutMenuButtons());
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Refocuses the music text after 500 ms; every call after the first also pauses the current
     * page first.
     */
    public void showMusicTextAnimation() {
        if (!isFirstMusicShow) {
            if (editController != null) {
                editController.pauseCurrentPage();
            }
        }
        tvMusic.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextViewUtils.focusView(tvMusic);
            }
        }, 500);
        isFirstMusicShow = false;
    }

    /**
     * Unlike onMusicResultEvent, this updates the icon only when a page exists.
     */
    public void applyMusic(MusicInfo musicInfo) {
        if (editController != null) {
            editController.applyMusicInfo(musicInfo);
            updateMusicIcon(musicInfo);
        }
    }


    /**
     * Finishes the calling activity with RESULT_OK, then applies the trim to the current page if
     * there is one. Returns true only when the trim was applied.
     */
    public TrackerHelper.TrimResultListener trimCallback = new TrackerHelper.TrimResultListener() {
        @Override
        public boolean onTrimResult(FragmentActivity activity, TrimVideoParams trimVideoParams, Object o) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            if (editController != null && editController.getCurrentEntity() != null) {
                editController.applyTrim(trimVideoParams);
                return true;
            }
            return false;
        }
    };


    /**
     * Builds a new list with a new PostTextItem on each call, and keeps the latest item in
     * textPostItem.
     */
    public List<KeyedItem> getBottomBarItems() {
        List<KeyedItem> itemList = new ArrayList<>();
        textPostItem = new PostTextItem();
        itemList.add(textPostItem);


        return itemList;
    }

    /**
     * Identified by the fixed key "text_post".
     */
    public class PostTextItem implements KeyedItem {

        @Override
        public String getKey() {
            return "text_post";
        }
    }

}
