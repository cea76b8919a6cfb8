/*
 * Reacts to a choice in the gender radio group by passing that option's value to the activity's
 * uploadHeadImage and then closing the dialog.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.AlertDialog;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.zalvavan.juhaojiancai.R;

/**
 * //功能：性别选择事件监听
 */
class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserInfoActivity activity;
    final AlertDialog dialog;

    GenderCheckedListener(UserInfoActivity userInfoActivity, AlertDialog alertDialog) {
        this.activity = userInfoActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id, including the -1 that RadioGroup reports when the check is cleared,
        // matches no case, so nothing is sent and the dialog stays open.
        switch (checkedId) {
            case R.id.rb_man_choice:
                // Male sends "0", female "1" and secret "2". The dialog closes right after a choice.
                activity.uploadHeadImage("0");
                dialog.dismiss();
                break;

            case R.id.rb_woman_choice:
                activity.uploadHeadImage("1");
                dialog.dismiss();
                break;

            case R.id.rb_secrecy_choice:
                activity.uploadHeadImage("2");
                dialog.dismiss();
                break;
        }
    }
}
