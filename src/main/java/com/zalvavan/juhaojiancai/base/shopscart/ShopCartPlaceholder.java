/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

class ShopCartPlaceholder {

}
