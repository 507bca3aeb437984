/*
 * Hosts a bottom bar with a row of menu entries and a next button for a media edit screen. Callers
 * register MenuItem2 objects with addMenuItem, which wraps each one in a BottomMenuView whose
 * debounced click goes back to that item. The dispatch methods then pass a
 * MediaEditBottomBarEntity to every registered item in insertion order. The next button only
 * forwards to an optional MenuClickListener, and adjustBottomLayout resizes the bottom container
 * from an AdaptRegion.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import java.util.ArrayList;
import java.util.List;

import app.media.util.DebouncedClickListener;

import app.media.util2.DimenUtils;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

import app.media.template.BottomMenuView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MediaPickEditBottomBarView extends RelativeLayout {

    public RobotoTextView nextTextView;

    public LinearLayout menuContainer;

    // Every registered item in insertion order, including one added at index 7 that has no view in
    // menuContainer; the dispatch methods and getVisibleMenuItems walk this list.
    public List<MenuItem2> menuList = new ArrayList<>();

    public RelativeLayout bottomContainer;

    public interface MenuClickListener {
        void onMenuClick();

    }

    @SuppressWarnings("WeakerAccess")
    public static abstract class MenuItem2 {

        public BottomMenuView itemView;

        public abstract void onBind(MenuItem2 menuItem, MediaEditBottomBarEntity data);

        public abstract void onRefresh(MenuItem2 menuItem, MediaEditBottomBarEntity data);

        public abstract void onEntityChanged(MenuItem2 menuItem, MediaEditBottomBarEntity data);

        public abstract void onItemClick(BottomMenuView view);

    }

    public MenuClickListener menuClickListener;


    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    // Null and already-registered items are ignored, so one item is never wired twice; index only
    // decides whether the view enters the row, because addView always appends at the end.
    public void addMenuItem(final MediaPickEditBottomBarView.MenuItem2 menuItem, int index) {
        if (menuItem == null) {
            return;
        }

        if (menuList.contains(menuItem)) {
            return;
        }

        LinearLayout.LayoutParams linearlayoutparams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearlayoutparams.leftMargin = DimenUtils.dip2px(getContext(), 12f);
        final BottomMenuView menuView = new BottomMenuView(getContext());
        menuView.setLayoutParams(linearlayoutparams);
        menuView.setClickable(true);
        menuView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                menuItem.onItemClick(menuView);
            }
        });
        menuItem.itemView = menuView;
        // the item at index 7 is registered but not placed in the menu row
        if (index != 7) {
            menuContainer.addView(menuItem.itemView);
        }
        menuList.add(menuItem);
    }

    public void clearMenu() {
        menuList.clear();
        menuContainer.removeAllViews();
    }

    /**
     * 重新设置底部区域大小位置
     */
    public void adjustBottomLayout(AdaptRegion region, boolean isFullWidth) {
        LayoutParams layoutParams = (LayoutParams) bottomContainer.getLayoutParams();
        //是否使能底部区域
        if (region.isUseFunctionBottom()) {
            // Example: with the function bottom in use at full width, a region with height 300 and
            // remain 80 sets height 300 and bottom margin 80; otherwise the height is kept and the
            // margin is 80 plus 20 dp. Without the function bottom, only the height changes.
            if (isFullWidth) {
                layoutParams.height = region.getFunctionBottomHeight();
                layoutParams.bottomMargin = region.getRemainHeight();
            } else {
                layoutParams.bottomMargin = region.getRemainHeight() +
                        ScreenUtils.dip2px(getContext(), 20);
            }
        } else {
            layoutParams.height = region.getFunctionBottomHeight();
        }

        bottomContainer.setLayoutParams(layoutParams);
    }

    public MediaPickEditBottomBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditBottomBarView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Runs from the constructor, so the view fields are set before any other method uses them; the
    // next button starts enabled with the selector background and white text.
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.media_sdk_layout_edit_media_bottombar, this, true);
        nextTextView = findViewById(IdRes.tv_pick_next);
        menuContainer = findViewById(IdRes.lyt_menu);
        bottomContainer = findViewById(IdRes.rl_bottom_container);
        nextTextView.setEnabled(true);
        nextTextView.setBackground(BBAppResource.drawable(DrawableIds.media_sdk_next_btn_selector));
        nextTextView.setTextColor(BBAppResource.color(ColorRes.white));
        nextTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick();
                }
            }
        });
    }

    public final int calculateDistance(View source, View target) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];

        // measure(0, 0) asks for the unspecified size, so the width used is the width the view
        // wants, not its laid-out width; screen locations only hold once layout has run.
        source.measure(0, 0);
        source.getLocationOnScreen(location1);
        target.getLocationOnScreen(location2);

        int sourceLeft = location1[0];
        int sourceRight = sourceLeft + source.getMeasuredWidth();

        int targetLeft = location2[0];

        // Pixel gap from the source's right edge to the target's left edge, negative when they
        // overlap; example: source left 100 px with width 50 and target left 180 gives 30 px,
        // which is 15 dp at density 2.
        int distance = targetLeft - sourceRight;

        return DimenUtils.px2dip(getContext(), distance);
    }


    public int getDistance() {
        return calculateDistance(menuContainer, nextTextView);
    }

    public List<MenuItem2> getVisibleMenuItems() {
        List<MenuItem2> visibleItems = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            MediaPickEditBottomBarView.MenuItem2 item = menuList.get(i);
            // Keeps items whose right edge ends less than 12 dp before the next button,
            // overlapping ones included because their distance is negative.
            if (calculateDistance(item.itemView, nextTextView) < 12) {
                visibleItems.add(item);
            }
        }

        return visibleItems;
    }

    // Passes the same entity, even null, to every item; dispatchRefresh below returns early on
    // null instead.
    public void dispatchBind(MediaEditBottomBarEntity menuActions) {
        for (MediaPickEditBottomBarView.MenuItem2 item : menuList) {
            item.onBind(item, menuActions);
        }
    }

    public void dispatchRefresh(MediaEditBottomBarEntity menuActions) {
        if (menuActions == null) {
            return;
        }

        for (MediaPickEditBottomBarView.MenuItem2 item : menuList) {
            item.onRefresh(item, menuActions);
        }
    }

    public void dispatchEntityChanged(MediaEditBottomBarEntity entity, MediaEditPage ownerPage) {
        for (MediaPickEditBottomBarView.MenuItem2 item : menuList) {
            item.onEntityChanged(item, entity);
        }
    }

    // Returns the live list, so a caller's changes affect dispatch and clearMenu.
    public List<MenuItem2> getMenuList() {
        return menuList;
    }


    public EditMediaParams editMediaParams;

    public void setPostText(String title) {
        nextTextView.setText(title);
    }

    public void setEditMediaParams(EditMediaParams editMediaParams) {
        this.editMediaParams = editMediaParams;
    }
}
