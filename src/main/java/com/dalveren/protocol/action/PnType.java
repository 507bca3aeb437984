package com.dalveren.protocol.action;

import android.content.Context;

import com.squareup.wire.ProtoEnum;

import core.AppContextHolder;
import foody.vn.deliverynow.R;

/**
 * Kinds of offline push, as the "pn_type" of a push payload. No file gives the number the server
 * sends for a persistent push (an in-app call): it is read from the string resource
 * pn_type_persistent_pn, empty by default; an empty or non-numeric setting gives -1, which no
 * payload carries (a payload without pn_type reads as 0).
 */
public enum PnType implements ProtoEnum {
    PERSISTENT_PN(R.string.pn_type_persistent_pn);

    private final int settingId;

    PnType(int settingId) {
        this.settingId = settingId;
    }

    @Override
    public int getValue() {
        Context context = AppContextHolder.getContext();
        try {
            return Integer.parseInt(context.getString(settingId).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
