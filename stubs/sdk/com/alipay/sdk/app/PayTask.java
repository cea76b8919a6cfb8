// Stand-in for Alipay's payment task (com.alipay.sdk.app.PayTask): every payment is cancelled unless a test's own call set the next one paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** A test's own call: the next payment is paid (resultStatus 9000). */
    public static synchronized void setNextPaid() {
        nextPaid = true;
    }

    /** Answers resultStatus={9000} (paid) or {6001} (cancelled by the user), then memo and result. */
    public String pay(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
