/*
 * Fluent builder: set a Uri or an existing controller, then build an ImageController.
 */
package app.drawee;

import android.net.Uri;

public interface ControllerBuilder {

  ControllerBuilder setUri(Uri uri);

  ControllerBuilder setController(ImageController controller);

  ImageController build();
}
