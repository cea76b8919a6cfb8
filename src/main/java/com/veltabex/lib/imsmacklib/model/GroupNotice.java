/*
 * Carries a command code, a group name and a list of member names.
 * MessageListenerDispatcher.dispatchGroupNotice hands it to each listener's handleChatEvent.
 */
package com.veltabex.lib.imsmacklib.model;

import java.util.List;

public class GroupNotice {

    int code;
    String name;
    List<String> members;

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getMembers.
     */
    public GroupNotice(int command, String groupName, List<String> groupOwners) {
        code = command;
        name = groupName;
        members = groupOwners;
    }

    public int getCode() {
        return code;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }
}
