/*
 * Returns the tapped job type to the caller: its name and id go into a result Intent, and the
 * JobTypeListActivity finishes with RESULT_OK.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

 class JobTypeItemClickListener implements AdapterView.OnItemClickListener {

    final JobTypeListActivity activity;

     JobTypeItemClickListener(JobTypeListActivity activity){
        this.activity=activity;
     }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        // The row position indexes jobTypes directly, so the list filled by LoadJobTypeThread must
        // match the adapter's rows.
        intent.putExtra("name", activity.jobTypes.get(i).getWork_type_name());
        intent.putExtra("id", activity.jobTypes.get(i).getWork_type_id());
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}
