/*
 * Dialog result callback that receives either a clicked button's index or a cancellation.
 */
package app.dialog

public interface DialogCallback {

    public fun onButtonClick(btnIndex: Int)

    public fun onCancel()
}
