/*
 * Wraps a boolean flag in a nested event type; the flag is set only in the constructor and has no
 * setter, so it cannot change after the event is built.
 */
package com.zalvavan.juhaojiancai.model.event;

public class EventMessage {


    /**
     * 更新商家首页界面
     */
    public static class RefreshMerchantList{
        boolean refresh;

        public RefreshMerchantList(boolean refresh) {
            this.refresh = refresh;
        }

        public boolean isRefresh() {
            return refresh;
        }
    }

}
