// Stand-in for the WCS (chinanetcenter) Android SDK's upload parameters under the minified name the code
// imports (not served): a = file name (object key), c = MIME type.
package com.chinanetcenter.wcs.android.api;

public class c_2 {
    public String a;
    public String c;
}
