/*
 * Declares, without implementation, the operations of a layout node. Style setters take enum
 * values or a YogaEdge plus float amounts, with separate percent variants for flex basis, margin,
 * position and min and max width. Children are added and read by integer position. Nodes are
 * marked dirty and checked, and after calculateLayout their left, top, width, height and per-edge
 * margin can be read back. NodeFactory supplies instances as NativeNode. Style width and height
 * come back as YogaValue pairs of number and unit.
 */
package yoga;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaOverflow;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaWrap;

public abstract class NodeBase {
    public abstract void setDirection(YogaDirection e);

    public abstract YogaDirection getStyleDirection();

    public abstract void markDirtyAndPropagate();

    public abstract void setFlexDirection(YogaFlexDirection e);

    public abstract void setJustifyContent(YogaJustify e);

    public abstract void setAlignItems(YogaAlign e);

    public abstract void setAlignSelf(YogaAlign e);

    public abstract void setAlignContent(YogaAlign e);

    public abstract void setPositionType(YogaPositionType e);

    public abstract void setWrap(YogaWrap e);

    public abstract void setOverflow(YogaOverflow e);

    public abstract void setDisplay(YogaDisplay e);

    public abstract void setFlex(float pts);

    public abstract void setFlexGrow(float pts);

    public abstract void setFlexShrink(float pts);

    public abstract void setFlexBasis(float pts);

    public abstract void setFlexBasisPercent(float pts);

    public abstract void setMargin(YogaEdge edge, float pts);

    public abstract void setMarginPercent(YogaEdge edge, float points);

    public abstract void setPadding(YogaEdge edge, float points);

    public abstract void setBorder(YogaEdge edge, float points);

    public abstract void setBorderEdge(YogaEdge edge, float borderWidth);

    public abstract void setPosition(YogaEdge edge, float points);

    public abstract void setPositionPercent(YogaEdge edge, float points);

    public abstract void setPaddingAll(float borderWidth);

    public abstract void setMinWidth(float minWidth);

    public abstract void setMaxWidth(float maxWidth);

    public abstract void setMinHeight(float minHeight);

    public abstract void setMaxHeight(float maxHeight);

    public abstract void setAspectRatio(float aspectRatio);

    public abstract void setMinWidthPercent(float points);

    public abstract void setMaxWidthPercent(float points);

    public abstract void clearPosition(YogaEdge edge);

    public abstract void setWidth(float width);

    public abstract void setHeight(float height);

    /**
     * Compare results with YogaValue.equals. Any two UNDEFINED or two AUTO values match whatever
     * their number, and point or percent values match by Float.compare, so NaN equals NaN.
     */
    public abstract YogaValue getStyleWidth();

    public abstract YogaValue getStyleHeight();

    public abstract void addChild(NodeBase child, int position);

    public abstract NodeBase getChildAt(int position);

    public abstract void clearChildren();

    public abstract void removeFromParent();

    public abstract void reset();

    public abstract void markLayoutSeen();

    /**
     * The function set here receives a NodeBase as its first argument and returns one long.
     */
    public abstract void setMeasureFunction(MeasureFunction measureFunction);

    public abstract void markDirty();

    public abstract boolean isDirty();

    public abstract void calculateLayout(float width, float height);

    public abstract float getLayoutLeft();

    public abstract float getLayoutTop();

    public abstract float getLayoutWidth();

    public abstract float getLayoutHeight();

    public abstract float getLayoutMargin(YogaEdge layoutEdge);

    public abstract boolean hasNewLayout();

    public abstract boolean isReferenceBaseline();

    public abstract void setData(Object data);

    public abstract void setColumnGap(float columnGap);

    public abstract void setRowGap(float rowGap);

    public abstract void setGap(float gap);
}
