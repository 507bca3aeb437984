/*
 * Gives typed access to the progress bar and text list of the text_preview layout, which is
 * inflated straight into a caller-supplied parent. Since inflate binds against that parent,
 * rootView is the container, and both views must be found under it.
 */
package app.preview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import filepreview.R;

public final class TextPreviewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView textList;

  public TextPreviewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView textList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textList = textList;
  }

  @NonNull
  public static TextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check makes a missing parent fail here, before inflating, with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.text_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static TextPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_list;
      RecyclerView textList = rootView.findViewById(id);
      if (textList == null) {
        break missingId;
      }

      return new TextPreviewBinding(rootView, progressBar, textList);
    }
    // Reached only after a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
