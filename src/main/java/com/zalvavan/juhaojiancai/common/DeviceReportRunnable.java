/*
 * Sends a device-state update through SystemApi with the key "0" and the client id UserSession
 * reads from the stored context; unlike ReportAndCallbackRunnable it posts nothing afterward.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;

import com.zalvavan.juhaojiancai.base.system.SystemApi;

final class DeviceReportRunnable implements Runnable {

    final Context context;

    DeviceReportRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SystemApi.updateDeviceState("0", UserSession.getClientId(this.context));
    }
}
