/*
 * Defines the operations a card uses to manage its background color, corner radius, elevation and
 * shadow padding. Every method takes the card as a CardViewDelegate argument, so one
 * implementation can serve several cards without holding per-card state; CardViewApi21Delegate,
 * for one, needs initialize to run before the others because they read the background it installs.
 */
package cardview;

import android.content.Context;
import android.content.res.ColorStateList;

public interface ShadowDelegate {
  void setShadowSize(CardViewDelegate cardView, float shadowSize);

  float getElevation(CardViewDelegate cardView);

  void setRadius(CardViewDelegate cardView, float radius);

  float getRadius(CardViewDelegate cardView);

  void setElevation(CardViewDelegate cardView, float elevation);

  void invalidateShadow(CardViewDelegate cardView);

  float getMinWidth(CardViewDelegate cardView);

  void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

  void recalculateShadowSize(CardViewDelegate cardView);

  void initialize(
    CardViewDelegate cardView,
    Context context,
    ColorStateList backgroundColor,
    float radius,
    float elevation,
    float maxElevation);

  float getMinHeight(CardViewDelegate cardView);

  float getCornerRadius(CardViewDelegate cardView);

  void onPreventCornerOverlapChanged();

  ColorStateList getBackgroundColor(CardViewDelegate cardView);
}
