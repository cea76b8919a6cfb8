/*
 * Holds an id and a display name, but exposes only the name, through the NamedItem interface it
 * implements.
 */
package com.zalvavan.modules.smack.model;

import com.zalvavan.modules.smack.interfaces.NamedItem;

public class NameItem implements NamedItem {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
