/*
 * Wraps the item_pdf_page layout, whose root is a CardView holding an AspectRatioImageView with id
 * page, so callers get typed references without looking the view up themselves; inflate builds the
 * layout and hands it to bind, which does the lookup.
 */
package app.preview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import filepreview.R;

import com.dalveren.filepreview.pdf.AspectRatioImageView;

public final class ItemPdfPageBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AspectRatioImageView page;

  public ItemPdfPageBinding(@NonNull CardView rootView, @NonNull AspectRatioImageView page) {
    this.rootView = rootView;
    this.page = page;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters; attaching, when
    // asked, is done by the addView call below.
    View root = inflater.inflate(R.layout.item_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared throw, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.page;
      AspectRatioImageView page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      return new ItemPdfPageBinding((CardView) rootView, page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
