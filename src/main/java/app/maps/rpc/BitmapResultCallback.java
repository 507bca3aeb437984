/*
 * Binder callback contract that returns a result either as a Bitmap or as an IObjectWrapper, and
 * either call can throw RemoteException.
 */
package app.maps.rpc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import lifecycle.IObjectWrapper;

public interface BitmapResultCallback extends IInterface {

    void onBitmap(Bitmap bitmap) throws RemoteException;

    void onIconResult(IObjectWrapper iObjectWrapper) throws RemoteException;
}
