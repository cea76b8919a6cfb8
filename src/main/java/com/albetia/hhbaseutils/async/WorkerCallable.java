/*
 * Adapts an AsyncTask to the Callable run by its future: on the pool thread it lowers the thread
 * priority to background, then calls doInBackground with the params stored by execute.
 */
package com.albetia.hhbaseutils.async;

import android.os.Process;

class WorkerCallable extends AsyncTask.WorkerTask {
    final AsyncTask task;

    WorkerCallable(AsyncTask asyncTask) {
        this.task = asyncTask;
    }

    @Override
    public Object call() throws Exception {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return this.task.doInBackground(this.params);
    }
}
