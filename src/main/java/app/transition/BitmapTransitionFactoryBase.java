/*
 * Lets a drawable-based transition factory serve resources of another type. build asks the wrapped
 * factory for a drawable transition and wraps it. Each wrapped transition converts the resource to
 * a Bitmap through the subclass's toBitmap and puts it in a BitmapDrawable built with the target
 * view's resources. It then hands that drawable and the same adapter to the real transition,
 * returning its result.
 */
package app.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapTransitionFactoryBase<R> implements TransitionFactory<R> {
    public final TransitionFactory<Drawable> realFactory;

    public BitmapTransitionFactoryBase(TransitionFactory<Drawable> realFactory) {
        this.realFactory = realFactory;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        Transition<Drawable> nonDefaultTransition = realFactory.build(dataSource, isFirstResource);
        return new WrappedTransition(nonDefaultTransition);
    }

    public abstract Bitmap toBitmap(R resource);

    public final class WrappedTransition implements Transition<R> {
        public final Transition<Drawable> realTransition;

        public WrappedTransition(Transition<Drawable> realTransition) {
            this.realTransition = realTransition;
        }

        @Override
        public boolean transition(R current, ViewAdapter adapter) {
            // The view's resources give the BitmapDrawable the display density, so the bitmap is
            // sized for the screen it is drawn on.
            Resources resources = adapter.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(current));
            return realTransition.transition(drawable, adapter);
        }
    }
}
