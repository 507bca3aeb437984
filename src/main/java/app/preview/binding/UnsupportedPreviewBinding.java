/*
 * Gives typed access to the file name, file size and open button of the unsupported_preview
 * layout, all three being RobotoTextView instances. inflate places the layout's views inside the
 * given parent and binds against that parent, so rootView is the container passed in. bind checks
 * the views in the order name, open button, size, and stops at the first one missing.
 */
package app.preview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalveren.android.base.roboto.widget.RobotoTextView;

import filepreview.R;

public final class UnsupportedPreviewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RobotoTextView fileName;

  /**
   * Typed as a RobotoTextView, so the view with id file_open_button must be of that class for the
   * lookup result to be assigned.
   */
  @NonNull
  public final RobotoTextView fileOpenButton;

  @NonNull
  public final RobotoTextView fileSize;

  public UnsupportedPreviewBinding(@NonNull View rootView, @NonNull RobotoTextView fileName,
      @NonNull RobotoTextView fileOpenButton, @NonNull RobotoTextView fileSize) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileOpenButton = fileOpenButton;
    this.fileSize = fileSize;
  }

  @NonNull
  public static UnsupportedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.unsupported_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static UnsupportedPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_name;
      RobotoTextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_open_button;
      RobotoTextView fileOpenButton = rootView.findViewById(id);
      if (fileOpenButton == null) {
        break missingId;
      }

      id = R.id.file_size;
      RobotoTextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      return new UnsupportedPreviewBinding(rootView, fileName, fileOpenButton, fileSize);
    }
    // Example: if file_name and file_open_button are found but file_size is not, id still holds
    // R.id.file_size and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
