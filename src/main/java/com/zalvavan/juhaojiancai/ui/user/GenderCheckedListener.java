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
        switch (checkedId) {
            case R.id.rb_men_layout_male:
                // Male sends "0" and female sends "1". The dialog closes right after a choice.
                activity.submitGender("0");
                dialog.dismiss();
                break;

            case R.id.rb_men_layout_female:
                activity.submitGender("1");
                dialog.dismiss();
                break;
        }
    }
}
