/*
 * Bridges a finished background computation to the AsyncTask handler. FutureTask calls done on the
 * pool thread after the worker returns, throws or is cancelled, and done turns that outcome into a
 * handler message.
 */
package com.albetia.hhbaseutils.async;

import com.albetia.hhbaseutils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {
    final AsyncTask task;

    TaskFuture(AsyncTask asynctask, Callable callable) {
        super(callable);
        this.task = asynctask;
    }

    protected void done() {
        Object obj;
        try {
            obj = get();
        } catch (InterruptedException e) {
            LogUtils.log("AsyncTask", "HHAsyncTask", e);
            obj = null;
        } catch (ExecutionException e) {
            // An exception from doInBackground is rethrown on the pool thread with its original
            // cause attached.
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // Cancellation posts message 3, so onCancelled runs on the handler's thread in place
            // of finish.
            AsyncTask.handler.obtainMessage(3, new AsyncTask.TaskResult(this.task, null)).sendToTarget();
            return;
        } catch (Throwable t) {
            throw new RuntimeException("An error occured while executing doInBackground()", t);
        }
        AsyncTask.handler.obtainMessage(1, new AsyncTask.TaskResult(this.task, obj)).sendToTarget();
    }
}
