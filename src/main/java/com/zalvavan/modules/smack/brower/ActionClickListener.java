/*
 * Forwards a click on an action view to onActionClick with the view's id, which initValues sets to
 * the action index plus one.
 */
package com.zalvavan.modules.smack.brower;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
   final BaseDataImageBrowerActivity activity;

   ActionClickListener(BaseDataImageBrowerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.onActionClick(v.getId());
   }
}
