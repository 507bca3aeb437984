package com.dalveren.sz.endpoint.endpointservice.config.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import qm.c_2;

/**
 * Kept so release shrinking leaves the class and field names intact for reflective JSON mapping.
 */
@Keep
public class EndpointConfigModel implements Serializable {
    /**
     * Defaults to true when the JSON omits the key, as long as the deserializer leaves field
     * initializers in place.
     */
    @c_2("report_no_fatal_log")
    private boolean reportNoFatalLog =  true;

    public boolean getReportNoFatalLog() {
        return reportNoFatalLog;
    }

    @Override
    public String toString()
    {
        return "EndpointConfigModel{"
                + "reportNoFatalLog=" + reportNoFatalLog +
                '}';
    }
}
