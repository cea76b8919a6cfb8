/*
 * Handles the choice in a radio group shown inside an AlertDialog: the picked button sets the
 * ApplyConstructionActivity's sex code and label, then closes the dialog.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.AlertDialog;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.zalvavan.juhaojiancai.R;

class ConstructionTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ApplyConstructionActivity activity;
    final AlertDialog dialog;
    ConstructionTypeCheckedListener(ApplyConstructionActivity activity, AlertDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Any other checked id matches no case, so nothing is stored and the dialog stays open.
        switch (i) {
            case R.id.rb_entering_boy:
                // The code "0" or "1" stored here is what SubmitConstructionThread later sends as
                // activity.sex.
                activity.sex = "0";
                activity.sexText.setText(R.string.sex_boy);
                dialog.dismiss();
                break;
            case R.id.rb_entering_girl:
                activity.sex = "1";
                activity.sexText.setText(R.string.sex_girl);
                dialog.dismiss();
                break;
        }
    }
}
