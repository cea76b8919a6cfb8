/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.zalvavan.juhaojiancai.base.setting.view;

class SettingViewPlaceholder
{

}
