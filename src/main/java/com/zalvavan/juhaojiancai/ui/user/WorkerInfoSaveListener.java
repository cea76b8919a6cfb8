/*
 * Click handler that does not save directly; it asks the activity to show its exit dialog.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.view.View;

class WorkerInfoSaveListener implements View.OnClickListener {
   final UserWorkerInfoActivity activity;
   WorkerInfoSaveListener(UserWorkerInfoActivity _activity ) { this.activity = _activity; }

    @Override
    public void onClick(View v) { activity.showExitDialog();  }
}
