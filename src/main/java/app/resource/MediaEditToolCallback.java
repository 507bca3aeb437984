/*
 * Declares one callback taking the activity, a tool id, the bottom-bar entity list and a usage
 * event for a chosen edit tool.
 */
package app.resource;

import android.app.Activity;

import com.dalveren.sz.sysalia.external.event.SSZMediaPageToolUsageEvent;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.List;

public interface MediaEditToolCallback {
    void onEditToolSelected(
            Activity activity,
            String toolid,
            List<MediaEditBottomBarEntity> list,
            SSZMediaPageToolUsageEvent event);
}
