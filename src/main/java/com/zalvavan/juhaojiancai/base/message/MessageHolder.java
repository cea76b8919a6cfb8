/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalvavan.juhaojiancai.base.message;

class MessageHolder {
}
