/*
 * Empty package-private class with no members or behaviour.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

class ShopsCartSpare {
}
