/*
 * Supplies the id and display name for one popup list entry.
 */
package com.zalvavan.juhaojiancai.base.navigation;

public interface ShowPopupWindowImp {

    String getId();

    String getName();
}
