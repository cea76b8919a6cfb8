/*
 * Process-wide list of the chat sessions that are currently open, stored as encoded SmackPayload
 * strings and decoded on each read. initialize must run before getInstance, which returns null
 * until then; later initialize calls keep the first instance.
 */
package com.zalvavan.modules.smack.manager;

import android.content.Context;
import android.content.ContextWrapper;

import com.zalvavan.modules.smack.model.SmackPayload;

import java.util.ArrayList;
import java.util.List;

public class SessionTracker extends ContextWrapper {
    private static SessionTracker instance;
    private List<String> sessionIds;

    public SessionTracker(Context paramContext) {
        super(paramContext);
        this.sessionIds = new ArrayList<>();
    }

    public static void initialize(Context context) {
        if (instance == null)
            instance = new SessionTracker(context);
    }

    public static SessionTracker getInstance() {
        return instance;
    }

    public void removeSession(SmackPayload payload) {
        if (payload != null && this.sessionIds.size() > 0)
            this.sessionIds.remove(payload.getEncoded());
    }

    public void addSession(SmackPayload payload) {
        // Duplicates are detected by encoded string, so adding the same payload twice keeps one
        // entry; null is ignored.
        if ((payload != null) && (!this.sessionIds.contains(payload.getEncoded())))
            this.sessionIds.add(payload.getEncoded());
    }

    public List<SmackPayload> getSessions() {
        // Returns a new list of freshly parsed payloads in insertion order, empty when nothing is
        // tracked.
        List<SmackPayload> localList = new ArrayList<>();
        int size = sessionIds.size();
        if (size > 0)
        {
            for(int i=0;i<size;i++)
                localList.add(SmackPayload.parse(sessionIds.get(i)));
            return localList;
        }
        return localList;
    }
}
