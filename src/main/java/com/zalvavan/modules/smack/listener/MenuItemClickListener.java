/*
 * Turns a tapped row of the long-press menu into a MessageActionHandler action. It uses the
 * handler's menuType to know which menu array was shown.
 */
package com.zalvavan.modules.smack.listener;

import com.zalvavan.juhaojiancai.imp.BaseOnItemClickListener;

class MenuItemClickListener implements BaseOnItemClickListener {
    final MessageActionHandler handler;

    MenuItemClickListener(MessageActionHandler messageActionHandler) {
        this.handler = messageActionHandler;
    }

    @Override
    public void onItemClicked(int position) {
        // Positions follow the order of the chat_menu_N arrays chosen in showMenu. Type 1 is copy,
        // forward, select. Type 2 is copy, revoke, forward, select. Type 3 is forward, select.
        // Type 4 is revoke, forward, select. Reordering an array means changing the matching case
        // here. Unknown positions or types do nothing.
        int i = this.handler.menuType;
        if (i != 1) {
            switch (i) {
                case 2:
                    switch (position) {
                        case 0:
                            this.handler.copyMessage();
                            return;
                        case 1:
                            this.handler.revokeMessage();
                            return;
                        case 2:
                            this.handler.forwardMessage();
                            return;
                        case 3:
                            this.handler.selectMessage();
                            return;
                        default:
                            return;
                    }
                // Types 3 and 4 are for non-zero message types, which get no copy entry.
                case 3:
                    switch (position) {
                        case 0:
                            this.handler.forwardMessage();
                            return;
                        case 1:
                            this.handler.selectMessage();
                            return;
                        default:
                            return;
                    }
                case 4:
                    switch (position) {
                        case 0:
                            this.handler.revokeMessage();
                            return;
                        case 1:
                            this.handler.forwardMessage();
                            return;
                        case 2:
                            this.handler.selectMessage();
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        } else {
            // Type 1 covers message type 0 outside the recall window, so it offers copy but not
            // revoke.
            switch (position) {
                case 0:
                    this.handler.copyMessage();
                    return;
                case 1:
                    this.handler.forwardMessage();
                    return;
                case 2:
                    this.handler.selectMessage();
                    return;
                default:
                    return;
            }
        }
    }
}
