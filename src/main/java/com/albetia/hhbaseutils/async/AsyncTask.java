/*
 * Runs a subclass's doInBackground once on a shared pool thread and delivers the result or
 * cancellation back through one static handler. execute moves the status from PENDING to RUNNING,
 * calls onPreExecute on the calling thread, stores the params in the worker and submits the
 * future. When the future completes, it posts a TaskResult message that InternalHandler turns into
 * finish or onCancelled. All instances share the executor, its queue and the handler.
 */
package com.albetia.hhbaseutils.async;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTask<Params, Progress, Result> {

    private static final BlockingQueue<Runnable> workQueue;
    private static final ThreadFactory threadFactory;
    private static final ThreadPoolExecutor executor;
    static final InternalHandler handler;
    private volatile Status status;
    private final WorkerTask<Params, Result> worker;
    private final FutureTask<Result> future;

    static {
        workQueue = new LinkedBlockingQueue<>(40);
        threadFactory = new AsyncThreadFactory();
        // Keeps 5 core threads and adds threads up to 40 only once the 40-slot queue is full;
        // extra threads die after 10 idle seconds. When threads and queue are both saturated, the
        // oldest queued task is dropped to make room for the new one.
        executor = new ThreadPoolExecutor(5, 40, 10L, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // The no-argument Handler binds to the Looper of the thread that first loads this class,
        // so the completion callbacks run on that thread.
        handler = new InternalHandler();
    }

    public AsyncTask() {
        status = Status.PENDING;
        worker = new WorkerCallable(this);
        future = new TaskFuture(this, worker);
    }

    public final boolean isCancelled() {
        return future.isCancelled();
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // A task can be executed only once: RUNNING and FINISHED both reject a second call.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");

                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");

                default:
                    break;
            }
        }
        status = Status.RUNNING;
        onPreExecute();
        // The params must be stored before the future is submitted, because the worker reads them
        // on the pool thread.
        worker.params = params;
        executor.execute(future);
        return this;
    }

    protected abstract Result doInBackground(Params... params);

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    private void finish(Result result) {
        // Runs on the handler's thread, and the status becomes FINISHED only after onPostExecute
        // has returned.
        onPostExecute(isCancelled() ? null : result);
        status = Status.FINISHED;
    }

    protected abstract void onPostExecute(Result result);

    protected void onCancelled() {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPreExecute() {
    }

    static class InternalHandler extends Handler {

        // what: 1 = result, 2 = progress, 3 = cancelled
        public void handleMessage(Message msg) {
            TaskResult task = (TaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    // Result messages carry the value as the first element of data, as built in
                    // TaskFuture.done.
                    task.task.finish(task.data[0]);
                    return;
                case 2:
                    task.task.onProgressUpdate(task.data);
                    return;
                case 3:
                    task.task.onCancelled();
                    return;
            }
        }

        InternalHandler() {
        }
    }

    public static enum Status {
        PENDING, RUNNING, FINISHED;
    }

    abstract static class WorkerTask<Params, Result> implements Callable<Result> {

        Params[] params;

        WorkerTask() {
        }
    }

    static class TaskResult<Data> {
        final AsyncTask task;
        final Data[] data;

        TaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
