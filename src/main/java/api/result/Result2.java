/*
 * Extends the Play services Result interface and redeclares getStatus returning Status.
 */
package api.result;

import com.google.android.gms.common.api.Status;

public interface Result2 extends com.google.android.gms.common.api.Result {

    Status getStatus();
}
