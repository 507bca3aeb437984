/*
 * Callbacks a hosting activity sends its content view through the lifecycle.
 */
package com.ixtefen.android.appkit.activity;

public interface BBIViewEventSupport {

    public void onDestroy();

    public void onHideView();

    public void onShowView();

    public void onViewInit();
}
