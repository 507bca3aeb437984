package com.dalveren.luban.module.image.business.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import app.image.GlideApmImageEventListener;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalveren.luban.api.image.ImageModuleApi;
import monitor.image.ImageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlideHooksTest {

  @Test
  public void hooksOfOneViewRequestFillItsImageInfo() {
    String url = "https://img.example.com/a.png";
    RequestOptions requestOptions = new RequestOptions();
    ImageView view = new ImageView(RuntimeEnvironment.getApplication());

    GlideSingleRequest.singleRequestBeginStart(url, requestOptions, new BitmapImageViewTarget(view));
    GlideSingleRequest.onSizeReadyStart(url, 120, 80);

    // The begin hook hands the URL on through the request's options to the decode hooks.
    Options options = requestOptions.getOptions();
    assertEquals(url, options.get(ImageModuleApi.GLIDE_URL));
    Object data = new Object();
    GlideDownsampler.decodeStart(data, options);
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.outWidth = 640;
    bounds.outHeight = 480;
    bounds.outMimeType = "image/png";
    GlideDownsampler.getDimensionsEnd(data, bounds);

    ImageInfo info = GlideApmImageEventListener.INSTANCE.getImageInfo(url, null);
    assertEquals(120.0, info.getViewWidth(), 0.0);
    assertEquals(80.0, info.getViewHeight(), 0.0);
    assertEquals(640.0, info.getImageWidth(), 0.0);
    assertEquals(480.0, info.getImageHeight(), 0.0);
    assertEquals("image/png", info.getImageType());
  }

  @Test
  public void requestIntoANonViewTargetIsNotTracked() {
    String url = "https://img.example.com/b.png";
    RequestOptions requestOptions = new RequestOptions();

    GlideSingleRequest.singleRequestBeginStart(url, requestOptions, new SimpleTarget<Object>() {
      @Override
      public void onResourceReady(Object resource, Transition<? super Object> transition) {
      }
    });

    assertEquals("", requestOptions.getOptions().get(ImageModuleApi.GLIDE_URL));
    assertNull(GlideApmImageEventListener.INSTANCE.getImageInfo(url, null));
  }
}
