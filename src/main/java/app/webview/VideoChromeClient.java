/*
 * Moves a page's fullscreen video into a FullscreenDialog and tracks that state so it is torn down
 * once. onShowCustomView stores the container and callback and opens the dialog over the
 * container. It also arranges for the end of playback to reach onHideCustomView, through VideoView
 * listeners or through script injected into the page. onHideCustomView clears the state before
 * dismissing the dialog, and the dialog's own dismiss calls back into it. Closing from either side
 * therefore ends in the same place. Geolocation requests get a simple allow-or-deny prompt.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pellavio.common.view.webview.CustomWebview;

import app.common.BaseDialog2;

import ui.base.BaseLayoutView;
import ui.base.BaseView;

public abstract class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Set and cleared together with customViewCallback and customViewShown; while it is non-null,
     * onShowCustomView refuses another view.
     */
    public FrameLayout customViewContainer;
    public CustomViewCallback customViewCallback;
    public boolean customViewShown;
    public OnFullscreenListener listener;
    public CustomWebview webView;
    public FullscreenDialog fullscreenDialog;

    public interface OnFullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    public class FullscreenDialog extends BaseDialog2 {
        public FullscreenDialog(Activity activt) {
            super(activt);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Handles a dismiss made by the user or the system; when onHideCustomView caused the
            // dismiss, customViewShown is already false, so this check ends the recursion.
            if (VideoChromeClient.isCustomViewShown(VideoChromeClient.this)) {
                VideoChromeClient.this.onHideCustomView();
            }
        }

        @Override
        public BaseView createViewPresenter() {
            // The dialog shows the container passed to onShowCustomView rather than a layout of
            // its own, so initUI and initData have nothing to set up.
            return new BaseLayoutView(getActivity(), VideoChromeClient.getCustomViewContainer(VideoChromeClient.this)) {
                @Override
                public void initUI(View rootView) {
                }

                @Override
                public void initData() {
                }
            };
        }

        @Override
        public int getWidth() {
            return -1;
        }

        @Override
        public int getHeight() {
            return -1;
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    public abstract Activity getActivity();

    public static boolean isCustomViewShown(VideoChromeClient client) {
        return client.customViewShown;
    }

    public static FrameLayout getCustomViewContainer(VideoChromeClient client) {
        return client.customViewContainer;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback){
        // Views that are not FrameLayouts are ignored, and their callback is never told.
        if (view instanceof FrameLayout){
            View focusedChild = ((FrameLayout) view).getFocusedChild();
            // A second request while one is shown is refused by reporting it hidden at once, which
            // leaves the current state untouched.
            if (this.customViewContainer != null) {
                callback.onCustomViewHidden();
                return;
            }
            this.customViewContainer = (FrameLayout) view;
            this.customViewCallback = callback;
            this.customViewShown = true;
            this.fullscreenDialog=new FullscreenDialog(getActivity());
            this.fullscreenDialog.show();
            // A VideoView reports its completion to onCompletion, which hides the fullscreen view.
            if (focusedChild instanceof VideoView) {
                ((VideoView) focusedChild).setOnPreparedListener(this);
                ((VideoView) focusedChild).setOnCompletionListener(this);
                ((VideoView) focusedChild).setOnErrorListener(this);
            } else if (this.webView != null
                    && this.webView.getSettings().getJavaScriptEnabled()
                    && focusedChild instanceof SurfaceView) {
                // Hooks the HTML5 video's end event so the page reports when playback finishes
                String js = ((((("javascript:") + "var _ytrp_html5_video_last;") + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];")
                        + "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {")
                        + "_ytrp_html5_video_last = _ytrp_html5_video;")
                        + "function _ytrp_html5_video_ended() {";
                // The script calls a global _VideoEnabledWebView, so the end notice arrives only
                // where that name is bound in the page; _last is redeclared with var but keeps its
                // value, which stops a second listener on the same element.
                js = js + "_VideoEnabledWebView.notifyVideoEnd();";
                js = ((((js + "}") + "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);") + "}")
                        + "");
                this.webView.loadUrl(js);
            }
            if (this.listener != null) {
                this.listener.onFullscreenChanged(true);
            }
        }
    }
    @Override
    public void onShowCustomView(View view,int requestedOrientation,CustomViewCallback callback){
        onShowCustomView(view,callback);
    }


    @Override
    public void onHideCustomView() {
        if (this.customViewContainer != null) {
            if (this.customViewShown) {
                // Callbacks whose class name contains ".chromium." are not notified; all others
                // are told the view is hidden.
                if (!(this.customViewCallback == null || this.customViewCallback.getClass().getName().contains(".chromium."))) {
                    this.customViewCallback.onCustomViewHidden();
                }
                // State is cleared before fullscreenDialog.dismiss(), whose override calls back
                // here; by then customViewShown is false, so the nested call does nothing. A user
                // dismiss runs dismiss, then this method, then dismiss again, and the second
                // dismiss is harmless for the same reason.
                this.customViewShown = false;
                this.customViewContainer = null;
                this.customViewCallback = null;
                if (this.listener != null) {
                    this.listener.onFullscreenChanged(false);
                }
                fullscreenDialog.dismiss();
                fullscreenDialog=null;
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The origin text is the whole dialog message. OK grants, while Cancel or backing out
        // denies. retain is false each time, so the choice is not remembered and the page is asked
        // again later.
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback permissionCallback = callback;
        new AlertDialog.Builder(getActivity())
                .setMessage(requestOrigin)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                })
                .show();
    }

}
