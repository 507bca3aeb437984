/*
 * Bottom-bar edit menu item base that decides whether a button is shown from the media job's edit
 * config and reports when it binds. Subclasses override getMenuType, bindItem, isAvailable,
 * isEnabled and onItemClick. The host calls onRefresh or onEntityChanged, and both consult
 * isAvailable to set holder.itemView to VISIBLE or GONE. page, params and reporter are shared with
 * every subclass, and updateEditParams swaps page and params so that later availability checks and
 * clicks use the new job id.
 */
package editmenu;

import android.content.Context;
import android.view.View;

import com.dalveren.sz.sysalia.SSZMediaJob;
import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import app.media.template.BottomMenuView;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;

public class BaseMenuItem extends MediaPickEditBottomBarView.MenuItem2 {

    /**
     * Replaced by updateEditParams; the reporter, by contrast, is created once from the
     * construction context.
     */
    public MediaEditPage page;
    public EditMediaParams params;
    public EditorReporter reporter;

    public Context context;

    public BaseMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        this.page = page;
        this.reporter = ReporterFactory.create(context);
        this.params = params;
        this.context = context;
    }


    @Override
    public void onBind(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        // Reports only when the page holds at least one page; the position is sent one-based, so
        // entity position 0 is reported as 1.
        if (page.getPageCount() > 0) {
            // Any picture type beginning with "video" counts as video; every other type is
            // reported as image.
            String videoType = entity.getPictureType().startsWith("video") ? "video" : "image";
            reporter.reportRecordError(params.getJobId(), videoType, getMenuType(), isEnabled(), params.getTemplateId(), entity.getPosition() + 1);
        }
    }

    @Override
    public void onRefresh(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        // Binding happens before the availability check, so a hidden item still gets its content
        // updated.
        bindItem(holder, entity);
        boolean visibility = isAvailable(entity);
        if (visibility) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onEntityChanged(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        // Unlike onRefresh, an unavailable item is neither bound nor reported here.
        boolean available = isAvailable(entity);
        if (!available) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            bindItem(holder, entity);
            onBind(holder, entity);
        }
    }


    /**
     * Hook with no base behaviour; subclasses call super and then set their own icon and label.
     */
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {

    }

    /**
     * Matched against the configured menu arrays in isAvailable, so the base type 0 shows only if
     * the config lists 0.
     */
    public int getMenuType() {
        return 0;
    }

    /**
     * Passed to the reporter from onBind; subclasses may return live state instead.
     */
    public boolean isEnabled() {
        return true;
    }


    /**
     * 音乐是否含音乐信息
     */
    public boolean hasMusicInfo(MediaEditBottomBarEntity entity) {
        return entity.getMusicInfo() == null ? false : true;
    }

    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        //外部传的params或者entity为空 默认隐藏button
        if (null == entity || null == params) {
            return false;
        }
        // The job is looked up by params' job id; an unknown job hides the button.
        SSZMediaJob sszMediaJob = SSZMediaManager.getInstance().getJob(params.getJobId());
        if (null == sszMediaJob) {
            return false;
        }

        // 根据menu配置，判断是否显示
        int[] menus = entity.getPictureType().startsWith("video") ? sszMediaJob.getGlobalConfig().getEditConfig().getVideoMenus() : sszMediaJob.getGlobalConfig().getEditConfig().getImageMenus();
        if (null != menus)
            //遍历当前的menu，如果是配置的为显示，
            // 没有配置的隐藏
            for (int menu : menus) {
                if (menu == getMenuType()) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Does not rebind or refresh anything; the caller must trigger onRefresh or onEntityChanged
     * for the new values to show.
     */
    public void updateEditParams(MediaEditPage page, EditMediaParams params) {
        this.page = page;
        this.params = params;
    }


    @Override
    public void onItemClick(BottomMenuView itemView) {
        page.getPageCount();
    }

    public Context getContext() {
        return context;
    }


}
