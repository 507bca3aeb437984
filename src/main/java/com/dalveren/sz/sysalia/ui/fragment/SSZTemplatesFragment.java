package com.dalveren.sz.sysalia.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.AdaptRegion;

import app.resource.StringResourceIds;
import app.sysalia.report.ReporterFactory;
import prirorio.PriroRioFragment;

/**
 * The template page of the media screen (camera type bit 4): its title and the tip on how
 * templates are used, kept clear of the screen's bottom function area.
 */
public class SSZTemplatesFragment extends Fragment {

    /** The tag the page's shared player is kept under in the player pool. */
    public static final String TAG = "SSZTemplatesFragment";

    public SSZMediaGlobalConfig globalConfig;
    public LinearLayout rootView;

    public static SSZTemplatesFragment newInstance(SSZMediaGlobalConfig globalConfig) {
        SSZTemplatesFragment fragment = new SSZTemplatesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_sdk_param", globalConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            globalConfig = getArguments().getParcelable("media_sdk_param");
        }
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = new LinearLayout(inflater.getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        rootView.setBackgroundColor(Color.BLACK);
        TextView titleView = new TextView(inflater.getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setText(BBAppResource.string(StringResourceIds.media_sdk_title_template));
        rootView.addView(titleView);
        TextView tipView = new TextView(inflater.getContext());
        tipView.setTextColor(Color.LTGRAY);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(BBAppResource.string(StringResourceIds.media_sdk_tip_template_preview));
        rootView.addView(tipView);
        return rootView;
    }

    public void applyAdaptRegion(AdaptRegion region) {
        if (rootView != null && region != null) {
            rootView.setPadding(0, region.getMarginTop(), 0, region.getFunctionBottomHeight());
        }
    }

    /**
     * A template page's preview started playing: the template of the page that is showing (the
     * resumed one) is reported as the page entered, with this screen's job.
     */
    public void reportCurrentShown() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof PriroRioFragment && child.isResumed()
                    && ((PriroRioFragment) child).templateModel != null) {
                ReporterFactory.createWithConfig(globalConfig, getContext()).reportPageEnter(globalConfig.getJobId(),
                        1, "template", true, ((PriroRioFragment) child).templateModel.getUuid());
            }
        }
    }
}
