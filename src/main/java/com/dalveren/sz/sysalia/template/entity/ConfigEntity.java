/*
 * Carries a single serializable string setting, bgm, which is stored without any checks on its
 * value.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;

public class ConfigEntity implements Serializable {
    private String bgm;

    public String getBgm() {
        return bgm;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }
}
