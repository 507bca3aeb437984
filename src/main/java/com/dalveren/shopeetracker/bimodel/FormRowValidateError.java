package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

/**
 * Row-level validation error inside a tracking form event.
 */
@Deprecated
public class FormRowValidateError {

    @c_2("field")
    public String field;

    @c_2("error")
    public String error;

}
