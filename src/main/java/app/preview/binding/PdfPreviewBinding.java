/*
 * Gives typed access to the page indicator, progress bar and recycler view of the pdf_preview
 * layout. inflate adds the layout's views into the given parent and then binds against that
 * parent, so rootView is the container passed in rather than a separate root. bind looks up each
 * required view in turn and throws on the first one absent.
 */
package app.preview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import filepreview.R;

public final class PdfPreviewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public PdfPreviewBinding(@NonNull View rootView, @NonNull TextView pageIndicator,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, so bind then
    // searches the parent for them.
    inflater.inflate(R.layout.pdf_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static PdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_indicator;
      TextView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PdfPreviewBinding(rootView, pageIndicator, progressBar, recyclerView);
    }
    // id is the last id assigned before the break, so the message names the first missing view;
    // for example, if the page indicator and progress bar were found, it names the recycler_view
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
