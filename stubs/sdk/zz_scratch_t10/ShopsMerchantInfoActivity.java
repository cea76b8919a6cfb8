package com.zalvavan.juhaojiancai.ui.merchant;
// SCRATCH SHIM - not to be committed
public class ShopsMerchantInfoActivity extends android.app.Activity {}
