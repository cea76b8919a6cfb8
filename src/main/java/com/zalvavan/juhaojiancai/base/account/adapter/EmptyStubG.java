/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.zalvavan.juhaojiancai.base.account.adapter;

class EmptyStubG {

}
