/*
 * Names each pool thread from a counter starting at 1, giving AsyncTask #1, AsyncTask #2 and so
 * on; the AtomicInteger keeps the numbers unique across concurrent calls.
 */
package com.albetia.hhbaseutils.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    AsyncThreadFactory() {
    }

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + this.count.getAndIncrement());
    }
}
