/*
 * Rating-bar listener that shows the rating as text in tv_info and picks a hint string for tv_hint
 * from that same text.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.widget.RatingBar;

import com.zalvavan.juhaojiancai.R;

class WorkerRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final WorkerAddCommentActivity activity;
    WorkerRatingChangeListener(WorkerAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Concatenation gives float text, e.g. 3f becomes "3.0", which is what the case labels
        // match; a half-star rating such as 2.5 becomes "2.5" and falls to default.
        String ratingInfo=rating+"";
        activity.tv_info.setText(ratingInfo);
        // 0.0 and 1.0 share the decent_scenery hint, and 5.0 and default use the same resource id,
        // so any value without its own case shows the 5.0 hint. fromUser is not checked, so
        // changes made in code update both views too.
        switch (ratingInfo){
            case "0.0":
                activity.tv_hint.setText(activity.getString(R.string.decent_scenery));
                break;
            case "1.0":
                activity.tv_hint.setText(activity.getString(R.string.decent_scenery));
                break;
            case "2.0":
                activity.tv_hint.setText(activity.getString(R.string.really_decent));
                break;
            case "3.0":
                activity.tv_hint.setText(activity.getString(R.string.too_bad));
                break;
            case "4.0":
                activity.tv_hint.setText(activity.getString(R.string.really_well_done));
                break;
            case "5.0":
                activity.tv_hint.setText(activity.getString(2131755341));
                break;
            default:
                activity.tv_hint.setText(activity.getString(2131755341));
                break;
        }
    }
}
