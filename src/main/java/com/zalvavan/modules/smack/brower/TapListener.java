/*
 * Handles a tap on a browser image: with no actions the activity finishes; otherwise the tap goes
 * to the activity's onClick, which hides the action toolbar if it is showing.
 */
package com.zalvavan.modules.smack.brower;

import android.view.View;

import com.albetia.utils.view.scaleimage.ScaleImageAttacher;

class TapListener implements ScaleImageAttacher.OnViewTapListener {
   final BaseDataImageBrowerAdapter adapter;

   TapListener(BaseDataImageBrowerAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onViewTap(View view, float x, float y) {
      if (this.adapter.activity.hasNoActions()) {
         this.adapter.activity.finish();
      } else {
         this.adapter.activity.onClick(view);
      }
   }
}
