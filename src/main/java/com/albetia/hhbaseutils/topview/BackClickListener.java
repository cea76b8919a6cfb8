package com.albetia.hhbaseutils.topview;

import android.app.Activity;
import android.view.View;

/**
 * Default back click of the top bar: finishes the activity.
 */
class BackClickListener implements View.OnClickListener {

	final Activity activity;

	BackClickListener(Activity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		// Only this activity closes; the others on the stack stay open.
		activity.finish();
	}
}
