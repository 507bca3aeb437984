package apiresponse;

import api.response.ApiResult2;

/** The server's metadata last-update marker, with the call's outcome fields of ApiResult2. */
public class LastUpdateResponse extends ApiResult2 {
    private String lastUpdated;

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
