/*
 * Gson-mapped config holding a single flag read from the JSON key report_no_fatal_log. Gson keeps
 * the field initializer when the key is absent, so the flag then reads as true.
 */
package com.dalveren.sz.endpoint.endpointservice.config.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class EndpointConfigModel implements Serializable {
    @SerializedName("report_no_fatal_log")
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
