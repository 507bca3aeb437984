/*
 * A two-page music panel whose tab layout is bound to a pager holding a music library page and a
 * volume page, both built by this view. Events from the two pages come back through listener
 * objects that hold weak references to this view, which forwards them to an outside
 * MusicPanelCallback and reports page events through an EditorReporter. Callers set the job id and
 * the callback, then call showPanel, which pushes the job id and page index into both pages before
 * making the view visible. Music, trim and preview requests from outside go to the library page.
 */
package com.dalveren.sz.sysalia.bgm.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.android.material.tabs.TabLayout;
import com.dalveren.sz.sysalia.bgm.trim.TrimAudioParams;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.ui.viewpager.WrapContentNoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicPanelView extends RelativeLayout {

    public String jobId;
    public EditorReporter tracker;
    /**
     * The order must match the pages added in setupPanels (0 library, 1 volume), because
     * getPageTitle indexes this array directly.
     */
    public final String[] tabTitles = new String[]{BBAppResource.string(StringResourceIds.media_sdk_music_panel_tab_music),
                                                    BBAppResource.string(StringResourceIds.media_sdk_music_panel_tab_volume)
    };
    public MusicVolumePanel volumePanel;
    public MusicLibPanel musicLibPanel;
    /**
     * Holds the argument of showPanel plus one; for example, showPanel(2) stores 3. This value
     * goes with every tracker report and is also pushed into both pages.
     */
    public int pageIndex;
    
    public PanelPagerAdapter pagerAdapter;
    public Context context;
    public TabLayout tabLayout;
    public WrapContentNoScrollViewPager viewPager;
    public MusicPanelCallback panelCallback;

    public MusicPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // With attachToRoot true the inflated layout is added to this view, so both lookups below
        // search this panel's own children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_layout_music_panel, this, true);
        viewPager = view.findViewById(IdRes.vp);
        tabLayout = view.findViewById(IdRes.tl_music_panel);
        // The pages and the adapter must exist before setupWithViewPager, so that the tab layout
        // can read both titles from the adapter.
        setupPanels();
        tabLayout.setupWithViewPager(viewPager,false);
        // The tracker is created last, yet it is used by the page-change listener, showPanel and
        // confirmSelection.
        tracker = ReporterFactory.create(context);
    }

    /**
     * Records the flag from the latest applyMusic call.
     */
    public boolean trimmed;

    public final void setupPanels() {
        List<View> views = new ArrayList<>();
        musicLibPanel = new MusicLibPanel(getContext());
        // The listeners reach this view only through weak references, so the child pages never
        // hold a strong reference back to their parent.
        musicLibPanel.setMusicLibPanelViewCallback(new MusicLibPanelListener(this));

        volumePanel = new MusicVolumePanel(getContext());
        volumePanel.setMusicVolumePanelCallback(new VolumePanelListener(this));

        // The add order fixes the pager positions that onPageSelected and tabTitles rely on.
        views.add(musicLibPanel);
        views.add(volumePanel);

        pagerAdapter = new PanelPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 report anything, and each reports two events with the
                // current jobId and pageIndex.
                if (position == 0) {
                    // music library tab
                    tracker.reportPageLoad(jobId, pageIndex);
                    tracker.reportKeyframe(jobId, pageIndex);
                } else if (position == 1) {
                    // volume tab
                    tracker.reportZoomReset(jobId, pageIndex);
                    tracker.reportSpeedSet(jobId, pageIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The volume page learns of the selection before the outside callback is told.
     */
    public final void selectMusic(MusicInfo info) {
        volumePanel.setMusicSelect(info);
        panelCallback.onMusicSelected(info);
    }

    public final void handleMusicVolumeChange(float v) {
        // message is built but never logged
        new StringBuilder().append("handleMusicVolumeChange: rate = ").append(v);
        if (panelCallback != null) {
            panelCallback.onMusicVolumeChange(v);
        }
    }

    public void setOriginalVolume(float v){
        volumePanel.setOriginalVolume(v);
    }

    /**
     * With no callback set, confirming does nothing: neither the exit report nor onConfirm runs.
     */
    public final void confirmSelection() {
        if (panelCallback != null) {
            tracker.reportPageExit(jobId, pageIndex);
            panelCallback.onConfirm();
        }
    }

    public void hidePanel() {
        // Tells the library page whether the volume tab (position 1) was the one showing when the
        // panel was hidden.
        musicLibPanel.hide(viewPager.getCurrentItem()==1);
        setVisibility(GONE);
    }
    
    public void applyMusic(MusicInfo music, boolean trimmed) {
        musicLibPanel.setSelectedMusic(music,trimmed);
        this.trimmed = trimmed;
    }

    /**
     * When applied is true, the library page gets the trim parameters; otherwise it reloads its
     * data through initData.
     */
    public void applyTrimResult(TrimAudioParams trimAudioParams,boolean applied) {
        if(applied){
            musicLibPanel.setTrimResult(trimAudioParams);
        }else{
            musicLibPanel.initData();
        }
    }

    /**
     * Forwards to the library page's onMusicRemoved.
     */
    public void updateMusic(MusicInfo info){
        musicLibPanel.onMusicRemoved(info);
    }
    
    public void previewMusic(MusicInfo info) {
        musicLibPanel.downloadMusic(info);
    }

    /**
     * Ends a preview by asking the library page to refresh if its data is ready.
     */
    public void stopPreview() {
        musicLibPanel.refreshIfDataReady();
    }

    public final void selectFirstTab() {
        if (viewPager != null) viewPager.setCurrentItem(0);
    }

    
    public void showPanel(int pageIndex) {
        // The parameter itself is incremented, so reportFlashOff below receives the same raised
        // value as the field. For example, showPanel(0) stores 1 and reports 1.
        this.pageIndex=++pageIndex;
        tracker.reportFlashOff(jobId, pageIndex, true);
        // Each show starts on the library tab. jobId should already be set through setJobId, since
        // it is copied into both pages here.
        selectFirstTab();
        volumePanel.setJobId(jobId);
        volumePanel.setPageIndexNumber(this.pageIndex);
        musicLibPanel.setPageIndex(this.pageIndex);
        musicLibPanel.setJobId(this.jobId);
        musicLibPanel.show();
        setVisibility(VISIBLE);
    }

    public class PanelPagerAdapter extends PagerAdapter {

        /**
         * Holds the fixed page views. instantiateItem attaches the stored view instead of creating
         * a new one, and destroyItem detaches it, so the same instance is reused each time it
         * returns. isViewFromObject works by identity because the key object is the view itself.
         */
        public final List<View> mPages;

        public PanelPagerAdapter(List<View> pages) {
            this.mPages = pages;
        }

        @Override
        public int getCount() {
            // A null list gives a pager with no pages.
            return mPages == null ? 0 : mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMusicPanelCallback(MusicPanelCallback callback) {
        this.panelCallback = callback;
    }

    /**
     * Implemented by the panel's owner. Every page event except seek and progress updates ends up
     * in one of these methods, and getTrimMinDuration is queried on the library page's behalf.
     */
    public interface MusicPanelCallback {
        void onMusicSelected(MusicInfo info);
        void onOriginalVolumeChange(float rate);
        void onMusicVolumeChange(float v);
        void onConfirm();
        void onMusicPlay(MusicInfo info);
        void onMusicClear(MusicInfo info);
        int getTrimMinDuration();
    }

    public static class VolumePanelListener implements MusicVolumePanel.VolumeChangeCallback {
        public final WeakReference<MusicPanelView> viewRef;

        public VolumePanelListener(MusicPanelView panelView) {
            this.viewRef = new WeakReference<>(panelView);
        }

        @Override
        public void onOriginalVolumeChanged(float rate) {
            // The original-volume change reaches the outside only when a callback is set. Music
            // volume instead goes through handleMusicVolumeChange, which does its own check.
            if(viewRef.get().panelCallback!=null){
                viewRef.get().panelCallback.onOriginalVolumeChange(rate);
            }
        }

        @Override
        public void onMusicVolumeChanged(float v) {
            viewRef.get().handleMusicVolumeChange(v);
        }
    }

    public static class MusicLibPanelListener implements MusicLibPanel.MusicLibPanelViewCallback {
        public final WeakReference<MusicPanelView> viewRef;

        public MusicLibPanelListener(MusicPanelView panelView) {
            this.viewRef = new WeakReference<>(panelView);
        }

        @Override
        public void onMusicChanged(MusicInfo info) {
            viewRef.get().selectMusic(info);
        }

        @Override
        public void onSelectStateChanged(boolean visible,boolean isPlay) {
            // visible picks setSeekEnable or setSeekDisable on the volume page, and isPlay is
            // passed to whichever one runs.
            if(visible){
                viewRef.get().volumePanel.setSeekEnable(isPlay);
            }else{
                viewRef.get().volumePanel.setSeekDisable(isPlay);
            }
        }

        @Override
        public void updateVolume(boolean visible,float volume) {
            if(viewRef!=null){
                viewRef.get().volumePanel.setVolumeProgress(visible,volume);
            }
        }

        /**
         * An unselected music is forwarded as onMusicPlay, and onTrimClick below is forwarded as
         * onMusicClear. Anyone renaming these must keep the pairing that callers receive.
         */
        @Override
        public void onMusicUnselected(MusicInfo musicInfo) {
            if(viewRef.get().panelCallback!=null){
                viewRef.get().panelCallback.onMusicPlay(musicInfo);
            }
        }

        @Override
        public void onTrimClick(MusicInfo musicInfo) {
            if (viewRef.get().panelCallback != null) {
                viewRef.get().panelCallback.onMusicClear(musicInfo);
            }
        }

        /**
         * A click on the library's all-music control is handled as confirming the selection.
         */
        @Override
        public void onAllMusicClick() {
            viewRef.get().confirmSelection();
        }

        @Override
        public int getTrimMinDuration() {
            if(viewRef.get().panelCallback!=null){
                return viewRef.get().panelCallback.getTrimMinDuration();
            }
            // With no callback set, the library page receives 0 as the minimum trim duration.
            return 0;
        }
    }
}
