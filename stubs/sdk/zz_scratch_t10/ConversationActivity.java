package com.zalvavan.modules.smack;
// SCRATCH SHIM - not to be committed
public class ConversationActivity extends android.app.Activity {}
