/*
 * Full-width, transparent, undimmed dialog fragment that shows stickers in a three-column grid and
 * reports the chosen one. newInstance hands it a StickerHost, a DefaultStickerMediator and any
 * stickers already held, then shows it at once; onViewCreated builds the adapter and either shows
 * those stickers or fetches them on the host's executor. Background loads store the result on both
 * the mediator and the dialog, then post adapter updates, loading-view changes and error display
 * through mainHandler. A VisibilityWatcher, registered from onResume to onPause, and the retry
 * button trigger reloads while the list is empty.
 */
package sticker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;
import com.dalveren.sz.sysalia.widget.loading.SSZMediaLoadingView;

import java.util.List;

import itemclick.RecyclerItemClickHelper;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resources2.StickerHost;
import app.resources2.StringRes;
import app.resources2.StyleRes;

import sticker.log.CrashLogger;
import qc0.VisibilityWatcher;

import util.NetworkUtils2;

public class StickerEditorDialog extends DialogFragment {
   /**
    * Mediator whose stickers field is overwritten by each fetch.
    */
   public DefaultStickerMediator stickerSource;
   public VisibilityWatcher visibilityWatcher;
   public StickerEditorDialog.OnStickerSelectedListener listener;
   /**
    * Read from the arguments in onViewCreated before displayStickers; when true, fetched stickers
    * are stored but not pushed to the adapter.
    */
   public boolean listMode;
   public View outboundView;
   public RecyclerView stickerList;
   public LinearLayout failLayout;
   public RobotoTextView retryButton;
   public SSZMediaLoadingView loadingView;
   /**
    * Current sticker list, written from executor threads by loadStickers and reloadStickers; null
    * or empty means a fetch is still needed.
    */
   public List<StickerIcon> stickers;
   public StickerHost stickerManager;
   public StickerAdapter adapter;
   /**
    * Shown in place of the current list when a GifEntrance sticker is tapped.
    */
   public List<StickerIcon> cachedStickers;
   /**
    * Lets the fetch threads post view changes to the main thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * Posts to the main thread so the fetch threads can call it; true hides the list (8 is GONE)
    * and shows the fail layout (0 is VISIBLE), and false does the reverse.
    */
   public final void setErrorVisible(final boolean visible) {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            stickerList.setVisibility(visible ? 8 : 0);
            failLayout.setVisibility(visible ? 0 : 8);
         }
      });
   }

   private void applyReloadedStickers() {
      this.adapter.setIcons(this.stickers);
   }

   private void applyStickers() {
      this.adapter.setIcons(this.stickers);
   }

   /**
    * Held stickers are shown directly and reported as loaded; otherwise the loading view appears
    * and loadStickers runs on the host executor, reporting state after its fetch.
    */
   public final void displayStickers() {
      List<StickerIcon> list = this.stickers;
      if (list != null && list.size() > 0) {
         this.adapter.setIcons(this.stickers);
         this.updateManagerState();
      } else {
         this.loadingView.setVisibility(View.VISIBLE);
         this.stickerManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
               loadStickers();
            }
         });
      }
   }

   /**
    * A GifEntrance tap keeps the dialog open and swaps the grid to cachedStickers; any other
    * sticker dismisses first, then notifies the listener. With no listener, taps do nothing.
    */
   private void handleSelection(int position, StickerIcon icon, int iconIndex, int groupIndex) {
      if (this.listener != null) {
         if (icon.stickerType == StickerType.GifEntrance) {
            this.prepareGifEntrance();
            this.adapter.setIcons(this.cachedStickers);
         } else {
            this.dismissAllowingStateLoss();
            this.listener.onStickerSelected(icon, iconIndex, groupIndex, position);
         }
      }
   }

   private void hideLoading() {
      this.loadingView.setVisibility(View.GONE);
   }

   private void hideLoadingAfterReload() {
      this.loadingView.setVisibility(View.GONE);
   }

   /**
    * Runs on an executor thread, so every view change is posted to mainHandler, while
    * updateManagerState is called directly from this thread.
    */
   private void loadStickers() {
      DefaultStickerMediator source = this.stickerSource;
      List<StickerIcon> list = this.stickerManager.fetchStickers();
      source.stickers = list;
      this.stickers = list;
      // In list mode the grid is not updated, and a null result also skips it.
      if (list != null && !this.listMode) {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               applyStickers();
            }
         });
      }

      List<StickerIcon> current = this.stickers;
      // The error layout and toast appear only when the fetch gave nothing and there is no
      // network; an empty result while connected just hides the loading view.
      if ((current == null || current.size() <= 0) && !NetworkUtils2.isNetworkConnected(this.getContext())) {
         this.setErrorVisible(true);
         this.showNetworkError();
      }

      // The loading view is hidden on every path, after the list and error posts queued above.
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            hideLoading();
         }
      });
      this.updateManagerState();
   }

   /**
    * Fields are assigned directly and only list_mode goes into the arguments, so a fragment
    * recreated from saved state gets only list_mode back; its stickerManager is null and onCreate
    * dismisses it.
    */
   public static StickerEditorDialog newInstance(FragmentManager manager, StickerHost stickerManager, DefaultStickerMediator stickerSource, boolean listMode, StickerEditorDialog.OnStickerSelectedListener listener) {
      StickerEditorDialog dialog = new StickerEditorDialog();
      Bundle arguments = new Bundle();
      arguments.putBoolean("list_mode", listMode);
      dialog.setArguments(arguments);
      dialog.listener = listener;
      dialog.stickerManager = stickerManager;
      dialog.stickerSource = stickerSource;
      dialog.stickers = stickerSource.getStickers();
      dialog.cachedStickers = stickerSource.getCachedStickers();
      dialog.showNow(manager, "StickerEditorDialogFragment");
      return dialog;
   }

   private void onOutsideClick(View view) {
      this.dismiss();
   }

   public final void prepareGifEntrance() {
   }

   /**
    * Reload path, run on an executor thread: shows loading, fetches, and on a non-empty result
    * clears the error and fills the grid unless in list mode. Otherwise it only toasts when
    * offline, and the error layout keeps its current state. Loading is hidden on every path.
    */
   private void reloadStickers() {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            showLoading();
         }
      });
      DefaultStickerMediator source = this.stickerSource;
      List<StickerIcon> list = this.stickerManager.fetchStickers();
      source.stickers = list;
      this.stickers = list;
      if (list != null && list.size() > 0 && !this.listMode) {
         this.setErrorVisible(false);
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               applyReloadedStickers();
            }
         });
      } else if (!NetworkUtils2.isNetworkConnected(this.getContext())) {
         this.showNetworkError();
      }

      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            hideLoadingAfterReload();
         }
      });
   }

   /**
    * Starts a background reload only when no stickers are held, so retry taps and availability
    * changes do nothing once a list is loaded.
    */
   public final void requestReload() {
      List<StickerIcon> list = this.stickers;
      if (list == null || list.size() <= 0) {
         this.stickerManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
               reloadStickers();
            }
         });
      }
   }

   /**
    * Waits 300 ms after scrolling settles before restarting animations.
    */
   public final void scheduleGifStart() {
      UILoop.getInstance().delayPost(() -> startGifAnimations(), 300);
   }

   private void showLoading() {
      this.loadingView.setVisibility(View.VISIBLE);
   }

   public final void showNetworkError() {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            Context context = getContext();
            if (context != null) {
               Toast.makeText(context, BBAppResource.string(StringRes.media_sdk_toast_network_error), 0).show();
            }
         }
      });
   }

   /**
    * Each grid item is a ViewGroup whose first child is the drawee view; any animation its
    * controller holds is started.
    */
   private void startGifAnimations() {
      int childCount = this.stickerList.getChildCount();

      for (int i = 0; i < childCount; ++i) {
         View child = this.stickerList.getChildAt(i);
         if (child instanceof ViewGroup) {
            child = ((ViewGroup) child).getChildAt(0);
            if (child instanceof SimpleDraweeView) {
               Animatable animatable = ((SimpleDraweeView) child).getController().getAnimatable();
               if (animatable != null) {
                  animatable.start();
               }
            }
         }
      }

   }

   /**
    * Same walk as startGifAnimations, but also skipping views that have no controller yet.
    */
   public final void stopGifAnimations() {
      int childCount = this.stickerList.getChildCount();

      for (int i = 0; i < childCount; ++i) {
         View child = this.stickerList.getChildAt(i);
         if (child instanceof ViewGroup) {
            child = ((ViewGroup) child).getChildAt(0);
            if (child instanceof SimpleDraweeView) {
               SimpleDraweeView draweeView = (SimpleDraweeView) child;
               if (draweeView.getController() != null) {
                  Animatable animatable = draweeView.getController().getAnimatable();
                  if (animatable != null) {
                     animatable.stop();
                  }
               }
            }
         }
      }

   }

   /**
    * Tells the host whether the current list has any entries.
    */
   public final void updateManagerState() {
      List<StickerIcon> list = this.stickers;
      if (list != null && list.size() > 0) {
         this.stickerManager.reportStickersLoaded();
      } else {
         this.stickerManager.reportStickersEmpty();
      }
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if (this.getDialog() != null && this.getDialog().getWindow() != null) {
         // Applies the dialog window animation style once the window exists.
         this.getDialog().getWindow().getAttributes().windowAnimations = StyleRes.FragmentDialogAnimation;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // A host context that implements the listener replaces the listener passed to newInstance.
      if (context instanceof StickerEditorDialog.OnStickerSelectedListener) {
         this.listener = (StickerEditorDialog.OnStickerSelectedListener) context;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Before API 23 the dialog uses the Holo no-action-bar dialog theme; style 0 is
      // STYLE_NORMAL.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         this.setStyle(0, android.R.style.Theme_Holo_Dialog_NoActionBar);
      }

      // Without a host nothing can be fetched, so the dialog closes; the rest of onCreate still
      // runs.
      if (this.stickerManager == null) {
         this.dismissAllowingStateLoss();
      }

      this.visibilityWatcher = new VisibilityWatcher();
      this.visibilityWatcher.setListener(new VisibilityWatcher.VisibilityListener() {
         private void refreshAdapter() {
            adapter.setIcons(stickers);
         }

         @Override
         public void onChanged(boolean available) {
            if (stickers != null && stickers.size() > 0) {
               setErrorVisible(false);
               mainHandler.post(() -> refreshAdapter());
               return;
            }
            setErrorVisible(!available);
            if (available) {
               requestReload();
               updateManagerState();
            }
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutRes.meida_sticker_layout_photo_editor_add_sticker_dialog, container, false);
      this.outboundView = view.findViewById(IdRes.v_outbound);
      this.stickerList = (RecyclerView) view.findViewById(IdRes.list_stickers);
      this.failLayout = (LinearLayout) view.findViewById(IdRes.fail_tab);
      this.retryButton = (RobotoTextView) view.findViewById(IdRes.tv_retry);
      this.loadingView = (SSZMediaLoadingView) view.findViewById(IdRes.loading);
      return view;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      if (this.stickerManager != null) {
         this.stickerManager.onDialogDismissed();
      }
   }

   @Override
   public void onPause() {
      // Clears the window animation before pausing, then stops watching; onResume registers the
      // watcher again.
      if (this.getDialog() != null && this.getDialog().getWindow() != null) {
         this.getDialog().getWindow().getAttributes().windowAnimations = 0;
      }

      super.onPause();
      this.visibilityWatcher.unregister(this.getContext());
   }

   @Override
   public void onResume() {
      super.onResume();
      this.visibilityWatcher.register(this.getContext());
   }

   @Override
   public void onStart() {
      // A failure in the framework onStart is logged rather than thrown, and the window setup
      // below still runs.
      try {
         super.onStart();
      } catch (Throwable throwable) {
         CrashLogger.logException(throwable, "Start fragment StickerEditorDialogFragment failed.");
      }

      DisplayMetrics metrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      Window window = this.getDialog().getWindow();
      if (window != null) {
         // Full screen width, height -1 (MATCH_PARENT), a transparent background and no dimming
         // behind the window.
         window.setLayout(metrics.widthPixels, -1);
         window.setBackgroundDrawable(new ColorDrawable(0));
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.dimAmount = 0.0F;
         window.setAttributes(attributes);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Three columns match StickerAdapter.adjustItemHeight, which sizes items to a third of the
      // screen width.
      this.stickerList.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
      // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS.
      this.stickerList.setDescendantFocusability(262144);
      this.stickerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is SCROLL_STATE_IDLE and restarts GIFs after a delay; 1 is SCROLL_STATE_DRAGGING
            // and stops them; settling changes nothing.
            if (newState == 0) {
               scheduleGifStart();
            } else if (newState == 1) {
               stopGifAnimations();
            }

         }
      });
      this.adapter = new StickerAdapter(this.getActivity());
      this.adapter.setStickerManager(this.stickerManager);
      this.adapter.setClickListener(new StickerAdapter.OnStickerClickListener() {
         @Override
         public void onStickerClick(int position, StickerIcon icon, int iconIndex, int groupIndex) {
            handleSelection(position, icon, iconIndex, groupIndex);
         }
      });
      this.stickerList.setAdapter(this.adapter);
      // listMode must be set here, before displayStickers, because the fetch paths read it.
      if (this.getArguments() != null) {
         this.listMode = this.getArguments().getBoolean("list_mode");
      }

      this.outboundView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            onOutsideClick(clicked);
         }
      });
      RecyclerItemClickHelper.attach(this.stickerList, 0);
      // With no host the grid stays empty; onCreate has already asked for dismissal.
      if (this.stickerManager != null) {
         this.displayStickers();
      }
      this.retryButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            // The reload only runs if the list is empty, but the host is told about every retry
            // tap.
            requestReload();
            stickerManager.onRetryClicked();
         }
      });
   }

   public interface OnStickerSelectedListener {
      void onStickerSelected(StickerIcon icon, int iconIndex, int groupIndex, int position);
   }
}
