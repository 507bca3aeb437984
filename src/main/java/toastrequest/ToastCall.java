package toastrequest;

import toastmodel.ToastData;
import toastmodel.ToastData2;

/**
 * The "showToast" request: either a flat message or a nested toast with message and icon type.
 */
public class ToastCall extends ToastData2 {
    private ToastData toast;

    public ToastData getToast() {
        return toast;
    }
}
