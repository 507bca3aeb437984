/*
 * Works out the portrait 9:16 area an activity's UI should fill and returns it as an AdaptRegion.
 * Screen size comes from DimenUtils, and the status bar height comes from the event, with two
 * fallbacks. The ideal UI height is the width times 16/9. calculateRegion tries the four ways of
 * subtracting or keeping the status bar and the bottom layout, and keeps the way with the smallest
 * non-negative leftover. calculateRegionSimple takes the status bar choice from post and varies
 * only the bottom layout. The leftover height then goes either to remainHeight or to the bottom
 * function area, and the two default entry points use a 78 dp bottom layout.
 */
package app.media.util;

import android.app.Activity;

import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;

import adapt.AdaptRegionEvent;
import app.media.util2.DimenUtils;
import org.greenrobot.eventbus.EventBus;

public class AdaptRegionCalculator {

    /**
     * Side effect: when post is true and the chosen region leaves the status bar out, the activity
     * is registered with the default EventBus.
     */
    public static AdaptRegion calculateRegion(Activity activity, int bottomLayoutHeight, AdaptRegionEvent event, boolean post) {
        int screenWidth = DimenUtils.getScreenWidth(activity);
        int screenHeight = DimenUtils.getScreenHeight(activity);
        // The status bar height comes from the event first, then from the event's fallback value,
        // then from the system value. A 0 at any step means the next source is tried.
        int statusBarHeight = event.getTopHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = event.getFallbackTopHeight();
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        }
        // When the event says the status bar is included, the measured height is extended by it,
        // so the search below can decide whether to use that strip.
        if (event.isStatusBarIncluded()) {
            screenHeight = screenHeight + statusBarHeight;
        }
        // Integer math, multiplying before dividing: 1080 px wide gives 1080*16/9 = 1920, and 720
        // gives 1280.
        int idealHeight = screenWidth * 16 / 9;

        int minContentMargin = Integer.MAX_VALUE;
        AdaptRegion adaptRegion = new AdaptRegion();
        adaptRegion.setMarginTop(0);
        adaptRegion.setFunctionBottomHeight(bottomLayoutHeight);
        // st and bl are 0 or 1. A 1 subtracts the status bar or the bottom layout from the
        // available height, and a 0 lets the UI overlap it. Example with height 2340, status bar
        // 80, bottom 234 and ideal 1920: in loop order the margins are 420, 186, 340 and 106, so
        // st=1, bl=1 wins. Because the test is a strict <, a later equal margin never replaces an
        // earlier one.
        for (int st = 0; st <= 1; st++) {
            for (int bl = 0; bl <= 1; bl++) {
                int margin = (screenHeight - st * statusBarHeight - bl * bottomLayoutHeight) - idealHeight;
                // A negative margin means the 16:9 area would not fit, so that combination is
                // never chosen.
                if (Math.abs(margin) < minContentMargin && margin >= 0) {
                    minContentMargin = margin;
                    adaptRegion.setUseStatusBar(st == 0);
                    adaptRegion.setUseFunctionBottom(bl == 0);
                    adaptRegion.setFunctionBottomHeight(bottomLayoutHeight);
                    adaptRegion.setUiHeight(idealHeight);
                    adaptRegion.setUiWidth(screenWidth);
                }
            }
        }
        // Relies on uiHeight still being 0 when no combination gave a non-negative margin. In that
        // case the full height is used and the width is derived from it: 1800 high gives 1800*9/16
        // = 1012, narrower than the screen.
        if (adaptRegion.getUiHeight() == 0) {
            adaptRegion.setUseStatusBar(true);
            adaptRegion.setUseFunctionBottom(true);
            adaptRegion.setUiHeight(screenHeight);
            adaptRegion.setUiWidth(screenHeight * 9 / 16);
        }
        // The height left outside the UI. It also loses the status bar height when the UI stays
        // below the status bar. In the 2340 example: 2340 - 1920 - 80 = 340.
        int topRemainHeight = screenHeight - adaptRegion.getUiHeight();
        if (!adaptRegion.isUseStatusBar()) {
            topRemainHeight -= statusBarHeight;
        }
        // If the UI may overlap the bottom layout, the leftover is kept as remainHeight. Otherwise
        // the whole leftover becomes the bottom function area and remainHeight is 0, so the
        // example gets a 340 px bottom area instead of 234.
        if (adaptRegion.isUseFunctionBottom()) {
            adaptRegion.setRemainHeight(topRemainHeight);
        } else {
            adaptRegion.setFunctionBottomHeight(topRemainHeight);
            adaptRegion.setRemainHeight(0);
        }
        // A region below the status bar gets no top margin. A region overlapping the status bar
        // takes the event's margin, but only when the status bar was counted into the height;
        // otherwise the initial 0 stays.
        if (!adaptRegion.isUseStatusBar()) {
            if (post) {
                EventBus.getDefault().register(activity);
            }
            adaptRegion.setMarginTop(0);
        }else {
            if (event.isStatusBarIncluded()) {
                adaptRegion.setMarginTop(event.getMarginTop());
            }
        }

        return adaptRegion;
    }

    // like calculateRegion, but the status bar usage is fixed by post instead of being searched
    public static AdaptRegion calculateRegionSimple(Activity activity, int bottomLayoutHeight, AdaptRegionEvent event, boolean post) {
        int screenWidth = DimenUtils.getScreenWidth(activity);
        int screenHeight = DimenUtils.getScreenHeight(activity);
        int statusBarHeight = event.getTopHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = event.getFallbackTopHeight();
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        }
        if (event.isStatusBarIncluded()) {
            screenHeight = screenHeight + statusBarHeight;
        }
        int idealHeight = screenWidth * 16 / 9;

        int minContentMargin = Integer.MAX_VALUE;
        AdaptRegion adaptRegion = new AdaptRegion();
        adaptRegion.setMarginTop(0);
        adaptRegion.setFunctionBottomHeight(bottomLayoutHeight);
        // With post true the status bar area stays in use and nothing is subtracted; with post
        // false its height is always subtracted. Only the bottom layout choice is searched.
        int st = post ? 0 : 1;
        for (int bl = 0; bl <= 1; bl++) {
            int margin = (screenHeight - st * statusBarHeight - bl * bottomLayoutHeight) - idealHeight;
            if (Math.abs(margin) < minContentMargin && margin >= 0) {
                minContentMargin = margin;
                adaptRegion.setUseStatusBar(st == 0);
                adaptRegion.setUseFunctionBottom(bl == 0);
                adaptRegion.setFunctionBottomHeight(bottomLayoutHeight);
                adaptRegion.setUiHeight(idealHeight);
                adaptRegion.setUiWidth(screenWidth);
            }
        }
        // Same full-height fallback as calculateRegion, used when neither bottom layout choice
        // fits.
        if (adaptRegion.getUiHeight() == 0) {
            adaptRegion.setUseStatusBar(true);
            adaptRegion.setUseFunctionBottom(true);
            adaptRegion.setUiHeight(screenHeight);
            adaptRegion.setUiWidth(screenHeight * 9 / 16);
        }
        int topRemainHeight = screenHeight - adaptRegion.getUiHeight();
        if (!adaptRegion.isUseStatusBar()) {
            topRemainHeight -= statusBarHeight;
        }
        if (adaptRegion.isUseFunctionBottom()) {
            adaptRegion.setRemainHeight(topRemainHeight);
        } else {
            adaptRegion.setFunctionBottomHeight(topRemainHeight);
            adaptRegion.setRemainHeight(0);
        }
        // Unlike calculateRegion, post never leads to an EventBus registration here.
        if (!adaptRegion.isUseStatusBar()) {
            adaptRegion.setMarginTop(0);
        }else {
            if (event.isStatusBarIncluded()) {
                adaptRegion.setMarginTop(event.getMarginTop());
            }
        }

        return adaptRegion;
    }

    public static AdaptRegion calculateDefaultRegion(Activity activity, AdaptRegionEvent event) {
        // The bottom layout height is taken as 78 dp, converted to pixels for the current density.
        // post false means the activity is never registered with EventBus.
        int bottomLayoutHeight = ScreenUtils.dip2px(activity, 78f);
        return calculateRegion(activity, bottomLayoutHeight, event, false);
    }

    public static AdaptRegion calculateDefaultRegionForced(Activity activity, AdaptRegionEvent event) {
        // Same as calculateDefaultRegion but with post true, so the activity is registered with
        // EventBus whenever the chosen region leaves the status bar out.
        int bottomLayoutHeight = ScreenUtils.dip2px(activity, 78f);
        return calculateRegion(activity, bottomLayoutHeight, event, true);
    }
}
