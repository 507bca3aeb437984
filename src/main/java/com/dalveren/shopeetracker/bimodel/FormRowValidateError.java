/*
 * Gson model that pairs a form field with its validation error text.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class FormRowValidateError {

    @SerializedName("field")
    public String field;

    @SerializedName("error")
    public String error;

}
