package com.pellavio.common.model;

import java.io.Serializable;

/** A country's currency: the unit shown after amounts. */
public class Currency implements Serializable {

    private static final long serialVersionUID = 1L;

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
