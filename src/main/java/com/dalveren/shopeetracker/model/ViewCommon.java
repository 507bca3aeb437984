package com.dalveren.shopeetracker.model;

import pm.c_2;

@Deprecated
public class ViewCommon {
    /**
     * The three fields serialize as is_initial, is_back and history_id.
     */
    @c_2("is_initial")
    private final boolean isInitial;
    @c_2("is_back")
    private final boolean isBack;
    @c_2("history_id")
    private final String historyId;

    public ViewCommon(boolean isInitial, boolean isBack, String historyId) {
        this.isInitial = isInitial;
        this.isBack = isBack;
        this.historyId = historyId;
    }
}
