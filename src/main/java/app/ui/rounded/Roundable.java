package app.ui.rounded;

import android.content.res.ColorStateList;

/**
 * A drawable whose fill, corner radii and border can be set: the rounded bitmap and the bordered
 * wrapper both take these four settings and redraw.
 */
public interface Roundable {

    void setFillColor(int color);

    void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius,
                        float bottomLeftRadius);

    void setBorderWidth(float width);

    void setBorderColor(ColorStateList colors);
}
