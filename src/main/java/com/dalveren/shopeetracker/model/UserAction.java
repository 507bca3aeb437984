package com.dalveren.shopeetracker.model;

/**
 * One user action the tracker logs: when it happened, its event type and its JSON payload.
 */
public abstract class UserAction {
    private final long ts;

    protected UserAction(long ts) {
        this.ts = ts;
    }

    public long getTs() {
        return ts;
    }

    public abstract int getType();

    public abstract String getActionData();
}
