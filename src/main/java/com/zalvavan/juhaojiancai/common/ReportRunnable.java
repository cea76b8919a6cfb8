/*
 * Sends one device-state update through SystemApi with the key and value fixed at construction.
 */
package com.zalvavan.juhaojiancai.common;

import com.zalvavan.juhaojiancai.base.system.SystemApi;

final class ReportRunnable implements Runnable {
	final String key;
	final String value;

	ReportRunnable(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		SystemApi.updateDeviceState(this.key, this.value);
	}
}
