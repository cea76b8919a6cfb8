package com.veltabex.lib.imsmacklib.database.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored image bodies of a chat (oldest first) and the index of one of them.
 */
public class ChatMessageRecord {
    private int index;
    private ArrayList<String> contents = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this record.
     */
    public List<String> getImageUrls() {
        return contents;
    }
}
