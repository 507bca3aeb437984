package com.dalveren.shopeetracker.bimodel;

import java.util.List;

import pm.c_2;

@Deprecated
public class TrackingForm {

    @c_2("targetType")
    public String targetType;

    /**
     * One entry per invalid form row.
     */
    @c_2("error")
    public List<FormRowValidateError> error;

}
