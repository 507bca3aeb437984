/*
 * API result that also carries one PrimaryMetadata value, reachable through a public field or its
 * getter and setter.
 */
package app.model3;

import api.response.ApiResult2;

import com.pellavio.common.model.PrimaryMetadata;

public class MetaDataResponse extends ApiResult2 {
    public PrimaryMetadata metadata;

    public PrimaryMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(PrimaryMetadata metadata) {
        this.metadata = metadata;
    }
}
