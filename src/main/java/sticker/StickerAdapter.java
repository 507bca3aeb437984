/*
 * Grid adapter that shows sticker icons through Fresco drawee views. onBindViewHolder picks
 * bindGifIcon for Gif and GifEntrance stickers and bindImageIcon for the rest; both load the icon
 * URL, show a placeholder unless the bitmap is already in memory cache, and keep the holder
 * unclickable until the final image arrives. Once loaded, the holder stores values derived from
 * the image size, and clicks forward position, icon and those values to OnStickerClickListener.
 * The first bind of each position reports to the StickerHost, so setStickerManager must be called
 * before any binding.
 */
package sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableResources;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resources2.StickerHost;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import app.media.util2.DimenUtils;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   /**
    * Adapter-owned copy of the icons; null until setIcons is first called, which makes
    * getItemCount return 0.
    */
   public List<StickerIcon> icons;
   public StickerAdapter.OnStickerClickListener clickListener;
   public StickerHost stickerManager;

   /**
    * Positions whose GIF finished loading; filled only by bindGifIcon and never cleared, not even
    * by setIcons.
    */
   public List<Integer> loadedPositions = new ArrayList<>();
   /**
    * Positions already reported through trackClick; setIcons does not clear it, so a new list
    * reusing a position is not reported again.
    */
   public List<Integer> exposedPositions = new ArrayList<>();

   public StickerAdapter(Context context) {
      this.context = context;
   }

   /**
    * Sizes an item so three fit across the screen: a third of the screen width minus
    * DimenUtils.dpToPx(context, 20). On a 1080-pixel-wide screen that is 360 minus the converted
    * 20 dp; if that conversion gives 60, the height is 300. The view must carry
    * RelativeLayout.LayoutParams or the cast throws ClassCastException.
    */
   public final void adjustItemHeight(View view) {
      Resources resources = this.context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      int thirdWidth = metrics.widthPixels / 3;
      float height = thirdWidth - DimenUtils.dpToPx(this.context, 20);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
      layoutParams.height = (int) height;
      view.setLayoutParams(layoutParams);
   }

   /**
    * Loads an animated icon, with autoPlay deciding whether the animation starts by itself. A
    * cached bitmap is set by plain URI with no placeholder; otherwise a progressive request is
    * built and the placeholder drawable shows until data arrives. Failures are ignored, so a
    * failed GIF stays unclickable.
    */
   public final void bindGifIcon(final StickerAdapter.StickerViewHolder holder, final StickerIcon icon, final int position, boolean autoPlay) {
      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
      if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(icon.stickIconUrl))) {
         builder.setUri(Uri.parse(icon.stickIconUrl));
         holder.imageView.getHierarchy().setPlaceholderImage(null);
      } else {
         builder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(icon.stickIconUrl)).setProgressiveRenderingEnabled(true).build());
         holder.imageView.getHierarchy().setPlaceholderImage(BBAppResource.drawable(DrawableResources.media_sticker_magic_placeholder));
      }

      DraweeController controller = builder.setControllerListener(new ControllerListener<ImageInfo>() {
         @Override
         public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            // Stores size values only when a drawable is showing; each is a third of the image
            // dimension passed through DimenUtils.dip2px, so a 300x150 image passes 100 and 50.
            if (holder.imageView.getDrawable() != null) {
               holder.setIconIndex(DimenUtils.dip2px(context, imageInfo.getWidth() / 3.0F));
               holder.setGroupIndex(DimenUtils.dip2px(context, imageInfo.getHeight() / 3.0F));
            }
            // Clicks are enabled even when no drawable was set, in which case the holder keeps the
            // size values from an earlier binding.
            holder.setClickable(true);
            // The contains check keeps each position once; the lookup is linear in the list size.
            if (!loadedPositions.contains(position)) {
               loadedPositions.add(Integer.valueOf(position));
            }
         }

         @Override
         public void onFailure(String id, Throwable throwable) {}

         @Override
         public void onRelease(String id) {}

         @Override
         public void onSubmit(String id, Object callerContext) {}

         @Override
         public void onIntermediateImageFailed(String id, Throwable throwable) {}

         @Override
         public void onIntermediateImageSet(String id, ImageInfo imageInfo) {}
      }).setAutoPlayAnimations(autoPlay).build();
      holder.imageView.setController(controller);
      // Clicks go through dispatchClick, which drops them until the image has loaded.
      holder.imageView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            dispatchClick(holder, position, icon, view);
         }
      });
      // Reports each position once per adapter lifetime; stickerManager must be set or this throws
      // NullPointerException.
      if (!this.exposedPositions.contains(position)) {
         this.stickerManager.trackClick(icon.imageId, position);
         this.exposedPositions.add(Integer.valueOf(position));
      }

   }

   /**
    * Same cache and placeholder rules as bindGifIcon, but without autoplay and without recording
    * loadedPositions; a load failure is logged with its stack trace and leaves the holder
    * unclickable.
    */
   public final void bindImageIcon(final StickerAdapter.StickerViewHolder holder, final StickerIcon icon, final int position) {
      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
      if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(icon.stickIconUrl))) {
         builder.setUri(Uri.parse(icon.stickIconUrl));
         holder.imageView.getHierarchy().setPlaceholderImage(null);
      } else {
         builder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(icon.stickIconUrl)).setProgressiveRenderingEnabled(true).build());
         holder.imageView.getHierarchy().setPlaceholderImage(BBAppResource.drawable(DrawableResources.media_sticker_magic_placeholder));
      }

      DraweeController controller = builder.setControllerListener(new ControllerListener<ImageInfo>() {
         @Override
         public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            if (holder.imageView.getDrawable() != null) {
               holder.setIconIndex(DimenUtils.dip2px(context, imageInfo.getWidth() / 3.0F));
               holder.setGroupIndex(DimenUtils.dip2px(context, imageInfo.getHeight() / 3.0F));
            }
            holder.setClickable(true);
         }

         @Override
         public void onFailure(String id, Throwable throwable) {
            Log.e("RecyclerViewAdapter", Log.getStackTraceString(throwable));
         }

         @Override
         public void onRelease(String id) {}

         @Override
         public void onSubmit(String id, Object callerContext) {}

         @Override
         public void onIntermediateImageFailed(String id, Throwable throwable) {}

         @Override
         public void onIntermediateImageSet(String id, ImageInfo imageInfo) {}
      }).build();
      holder.imageView.setController(controller);
      // Same guard as dispatchClick, written inline: with no listener, or before the image has
      // loaded, the click is dropped.
      holder.imageView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (clickListener != null) {
               if (!holder.clickable) {
                  return;
               }

               clickListener.onStickerClick(position, icon, holder.getIconIndex(), holder.getGroupIndex());
            }

         }
      });
      if (!this.exposedPositions.contains(position)) {
         this.stickerManager.trackClick(icon.imageId, position);
         this.exposedPositions.add(Integer.valueOf(position));
      }

   }

   /**
    * Forwards a click only when a listener is set and the holder's image has finished loading.
    */
   private void dispatchClick(StickerAdapter.StickerViewHolder holder, int position, StickerIcon icon, View view) {
      if (this.clickListener != null) {
         if (!holder.clickable) {
            return;
         }

         this.clickListener.onStickerClick(position, icon, holder.getIconIndex(), holder.getGroupIndex());
      }

   }

   @Override
   public int getItemCount() {
      List<StickerIcon> list = this.icons;
      return list == null ? 0 : list.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Every holder comes from onCreateViewHolder, so this cast holds.
      StickerAdapter.StickerViewHolder holder = (StickerAdapter.StickerViewHolder) viewHolder;
      StickerIcon icon = this.icons.get(position);
      // A null entry skips binding, leaving the recycled holder's previous image, click state and
      // size values in place; only the height is adjusted.
      if (icon != null) {
         // Disables clicks before loading starts, so a tap on a recycled holder cannot send the
         // previous sticker's values.
         holder.setClickable(false);
         StickerType stickerType = icon.stickerType;
         // Gif and GifEntrance both autoplay; every other type, including a null type, is bound as
         // a still image.
         if (stickerType == StickerType.Gif) {
            this.bindGifIcon(holder, icon, position, true);
         } else if (stickerType == StickerType.GifEntrance) {
            this.bindGifIcon(holder, icon, position, true);
         } else {
            this.bindImageIcon(holder, icon, position);
         }
      }

      this.adjustItemHeight(holder.imageView);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(LayoutRes.meida_sticker_layout_photo_editor_sticker_choose_item, parent, false);
      return new StickerAdapter.StickerViewHolder(itemView);
   }

   public void setClickListener(StickerAdapter.OnStickerClickListener listener) {
      this.clickListener = listener;
   }

   /**
    * Copies the entries into a list the adapter owns: created on the first call, sized to the
    * input, then cleared and refilled on later calls. A null list leaves the adapter empty, and
    * notifyDataSetChanged redraws every item.
    */
   public void setIcons(List<StickerIcon> list) {
      List<StickerIcon> current = this.icons;
      if (current == null) {
         this.icons = new ArrayList<>(list == null ? 0 : list.size());
      } else {
         current.clear();
      }

      if (list != null) {
         this.icons.addAll(list);
      }

      this.notifyDataSetChanged();
   }

   public void setStickerManager(StickerHost stickerManager) {
      this.stickerManager = stickerManager;
   }


   public interface OnStickerClickListener {
      void onStickerClick(int position, StickerIcon icon, int iconIndex, int groupIndex);
   }

   /**
    * Holds the drawee view plus per-binding state: clickable, and iconIndex and groupIndex, which
    * the bind methods fill from the loaded image's width and height.
    */
   public static class StickerViewHolder extends RecyclerView.ViewHolder {
      public boolean clickable;
      public SimpleDraweeView imageView;
      public int iconIndex;
      public int groupIndex;

      public StickerViewHolder(View itemView) {
         super(itemView);
         // The item layout must contain gif_view as a SimpleDraweeView or the cast fails.
         View gifView = itemView.findViewById(IdRes.gif_view);
         this.imageView = (SimpleDraweeView) gifView;
      }

      public int getGroupIndex() {
         return this.groupIndex;
      }

      public int getIconIndex() {
         return this.iconIndex;
      }

      public void setClickable(boolean clickable) {
         this.clickable = clickable;
      }

      public void setGroupIndex(int groupIndex) {
         this.groupIndex = groupIndex;
      }

      public void setIconIndex(int iconIndex) {
         this.iconIndex = iconIndex;
      }
   }
}
