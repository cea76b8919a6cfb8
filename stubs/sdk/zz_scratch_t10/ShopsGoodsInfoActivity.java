package com.zalvavan.juhaojiancai.ui.shops;
// SCRATCH SHIM - not to be committed
public class ShopsGoodsInfoActivity extends android.app.Activity {}
