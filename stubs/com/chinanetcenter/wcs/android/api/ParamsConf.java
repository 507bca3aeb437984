// Stand-in for the WCS (chinanetcenter) Android SDK's upload parameters (not served): the file name (object
// key) and the MIME type.
package com.chinanetcenter.wcs.android.api;

public class ParamsConf {
    public String keyName;
    public String mimeType;
}
