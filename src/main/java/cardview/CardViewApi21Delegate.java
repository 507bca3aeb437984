/*
 * Draws a card's background and shadow through a RoundRectDrawable plus the view's own elevation
 * and outline clipping. initialize installs the drawable as the card background, and every other
 * method reads it back through getRoundRectDrawable, so initialize must run first. Radius, color
 * and padding live in the drawable, while elevation lives on the view. Whenever the drawable's
 * padding is set, updatePadding turns it into the card's shadow padding.
 */
package cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewApi21Delegate implements ShadowDelegate {

  @Override
  public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
    getRoundRectDrawable(cardView).setColor(color);
  }

  @Override
  public float getElevation(CardViewDelegate cardView) {
    return cardView.getCardView().getElevation();
  }

  @Override
  public void setElevation(CardViewDelegate cardView, float elevation) {
    cardView.getCardView().setElevation(elevation);
  }

  @Override
  public void initialize(
    CardViewDelegate cardView,
    Context context,
    ColorStateList color,
    float radius,
    float elevation,
    float maxElevation) {
    RoundRectDrawable background = new RoundRectDrawable(color, radius);
    cardView.setCardBackground(background);
    View contentView = cardView.getCardView();
    // Clipping to the outline keeps child content inside the rounded shape; note that the initial
    // shadow size comes from maxElevation, not elevation.
    contentView.setClipToOutline(true);
    contentView.setElevation(elevation);
    setShadowSize(cardView, maxElevation);
  }

  @Override
  public void invalidateShadow(CardViewDelegate cardView) {
    // Reapplies the drawable's current padding value, so only the compat-padding and
    // corner-overlap flags, read fresh from the card, can change the result.
    setShadowSize(cardView, getRadius(cardView));
  }

  @Override
  public float getRadius(CardViewDelegate cardView) {
    // Returns the drawable's padding value, not its corner radius; getCornerRadius is the one that
    // returns the radius.
    return getRoundRectDrawable(cardView).getPadding();
  }

  @Override
  public void setRadius(CardViewDelegate cardView, float radius) {
    getRoundRectDrawable(cardView).setRadius(radius);
  }

  @Override
  public void onPreventCornerOverlapChanged() {
  }

  @Override
  public void setShadowSize(CardViewDelegate cardView, float elevation) {
    RoundRectDrawable drawable = getRoundRectDrawable(cardView);
    drawable.setPadding(elevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
    updatePadding(cardView);
  }

  @Override
  public void recalculateShadowSize(CardViewDelegate cardView) {
    setShadowSize(cardView, getRadius(cardView));
  }

  public void updatePadding(CardViewDelegate cardView) {
    // Without compat padding the card gets no extra inset at all.
    if (!cardView.getUseCompatPadding()) {
      cardView.setShadowPadding(0, 0, 0, 0);
      return;
    }
    float elevation = getRadius(cardView);
    float radius = getCornerRadius(cardView);
    // Both insets are rounded up to whole pixels, so a computed 3.2 becomes 4; left and right take
    // hPadding, top and bottom take vPadding.
    int hPadding = (int) Math.ceil(RoundRectMath
      .calculateHorizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
    int vPadding = (int) Math.ceil(RoundRectMath
      .calculateVerticalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
    cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
  }

  @Override
  public float getMinWidth(CardViewDelegate cardView) {
    // The card must be at least twice its corner radius across, so radius 8 gives 16.
    return getCornerRadius(cardView) * 2;
  }

  @Override
  public float getMinHeight(CardViewDelegate cardView) {
    return getCornerRadius(cardView) * 2;
  }

  @Override
  public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
    return getRoundRectDrawable(cardView).getColor();
  }

  @Override
  public float getCornerRadius(CardViewDelegate cardView) {
    return getRoundRectDrawable(cardView).getRadius();
  }

  public final RoundRectDrawable getRoundRectDrawable(CardViewDelegate cardView) {
    // Throws ClassCastException if the card background has been replaced by any other kind of
    // drawable.
    return ((RoundRectDrawable) cardView.getCardBackground());
  }
}
