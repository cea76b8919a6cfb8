package com.albetia.hhbaseutils.ui;

/**
 * A data page showing a web page: the subclass puts its WebView in initView, sets the title and
 * the load state (loading until the page's address is known).
 */
public abstract class HHBaseWebActivity extends HHBaseDataActivity {
}
