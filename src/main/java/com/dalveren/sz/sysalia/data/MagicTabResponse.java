/*
 * Serializable wrapper for a list of magic effect tab entities. Gson's SerializedName maps the
 * JSON key magic_tabs onto magicTabs, which is also public and reachable through the getter and
 * setter.
 */
package com.dalveren.sz.sysalia.data;

import com.dalveren.sz.sysalia.magic.SSZMediaMagicEffectTabEntity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MagicTabResponse implements Serializable {
    @SerializedName("magic_tabs")
    public List<SSZMediaMagicEffectTabEntity> magicTabs;

    public List<SSZMediaMagicEffectTabEntity> getMagicTabs() {
        return magicTabs;
    }

    public void setMagicTabs(List<SSZMediaMagicEffectTabEntity> magicTabs) {
        this.magicTabs = magicTabs;
    }
}
