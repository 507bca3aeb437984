package com.pellavio.common.model;

import java.io.Serializable;

/** A metadata extension service stored on a city, country or the metadata under its service name. */
public class ExtendMetaService implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String serviceName;

    public ExtendMetaService(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
