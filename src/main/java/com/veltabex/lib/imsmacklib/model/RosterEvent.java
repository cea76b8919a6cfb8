package com.veltabex.lib.imsmacklib.model;

/**
 * A conversation's info or draft changed (dispatched after a chat saves its draft).
 */
public class RosterEvent {
    /**
     * Set only by the constructor here; no setters, though code in this package can reach the
     * fields.
     */
    int type;
    String targetId;
    String extraInfo;

    public RosterEvent(int type, String targetId, String extraInfo) {
        this.type = type;
        this.targetId = targetId;
        this.extraInfo = extraInfo;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
