/*
 * Holds one logistics step as three Strings, add_time, handler and present_position, with plain
 * getters and setters and no parsing of the time.
 */
package com.zalvavan.juhaojiancai.model.shops;

public class ShopsLogisticsListModel {
    private String add_time, handler, present_position;

    public String getAdd_time() {
        return add_time;
    }

    public String getHandler() {
        return handler;
    }

    public String getPresent_position() {
        return present_position;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setPresent_position(String present_position) {
        this.present_position = present_position;
    }
}
