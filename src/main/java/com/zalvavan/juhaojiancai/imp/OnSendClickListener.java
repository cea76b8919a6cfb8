/*
 * Single callback that delivers a send action's data packed in a Bundle.
 */
package com.zalvavan.juhaojiancai.imp;

import android.os.Bundle;

public interface OnSendClickListener {
    public void onSendClick(Bundle bundle);
}
