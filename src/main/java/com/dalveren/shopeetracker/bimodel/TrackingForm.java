/*
 * Gson model of a form event: the form's target type and a list of per-field validation errors.
 */
package com.dalveren.shopeetracker.bimodel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingForm {

    @SerializedName("targetType")
    public String targetType;

    @SerializedName("error")
    public List<FormRowValidateError> error;

}
