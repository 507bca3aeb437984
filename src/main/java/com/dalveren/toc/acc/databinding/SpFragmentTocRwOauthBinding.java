/*
 * Binds a layout whose only view is an RwOauthWebView. The root is stored both as rootView and as
 * webView, so bind just checks it for null and casts it. inflate creates the view detached,
 * optionally adds it to a parent, and binds it.
 */
package com.dalveren.toc.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.toc.acc.R;
import com.dalveren.toc.acc.ui.rwoauth.RwOauthWebView;

public final class SpFragmentTocRwOauthBinding implements ViewBinding {
  @NonNull
  private final RwOauthWebView rootView;

  @NonNull
  public final RwOauthWebView webView;

  private SpFragmentTocRwOauthBinding(@NonNull RwOauthWebView rootView,
      @NonNull RwOauthWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RwOauthWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpFragmentTocRwOauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpFragmentTocRwOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the RwOauthWebView itself. The parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.sp_fragment_toc_rw_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpFragmentTocRwOauthBinding bind(@NonNull View rootView) {
    // This check is the only guard against a null root, since bind performs no lookups that would
    // fail on their own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the inflated root is an RwOauthWebView. Both fields then
    // refer to that one view.
    RwOauthWebView webView = (RwOauthWebView) rootView;

    return new SpFragmentTocRwOauthBinding((RwOauthWebView) rootView, webView);
  }
}
