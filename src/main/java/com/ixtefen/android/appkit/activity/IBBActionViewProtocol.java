/*
 * The actions a screen view can ask of its hosting activity: finishing, system services,
 * navigation with or without extras, result callbacks by request code, and access to the activity
 * and an inflater.
 */
package com.ixtefen.android.appkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ixtefen.android.appkit.tools.BBObjectRunnable;

public interface IBBActionViewProtocol {
    public void finishActivity();

    public Object getContextService(String serviceId);

    public void navigateTo(Class newClass, Bundle bundle);

    public void startActivity(Class newClass);

    public void registerActivityForResultCallback(int command, BBObjectRunnable callback);

    public Activity getActivity();

    public LayoutInflater getInflater();
}
