package com.zalvavan.juhaojiancai.base.shopscart.presenter;

/**
 * Interface with no members.
 */
public interface ShopsCartTag {
}
