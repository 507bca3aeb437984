/*
 * Content view type values, of which showDialog tests only -1.
 */
package foody.vn.deliverynow.react.modules.dialog;

public interface DialogContentViewType {
    int HORIZONTAL_VIEW_TYPE = 0;
    int VERTICAL_VIEW_TYPE = -1;
}
