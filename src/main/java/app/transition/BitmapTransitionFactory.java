/*
 * Bitmap case of the wrapping transition factory. The loaded resource is already a Bitmap, so
 * toBitmap returns it unchanged before it is wrapped in a drawable.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class BitmapTransitionFactory extends BitmapTransitionFactoryBase<Bitmap> {
    public BitmapTransitionFactory(TransitionFactory<Drawable> realFactory) {
        super(realFactory);
    }

    @Override
    public Bitmap toBitmap(Bitmap resource) {
        return resource;
    }
}
