/*
 * Worker-thread loader that stores loadImageList's result in the activity's images field before
 * sending message 1000, so the handler sees the new list.
 */
package com.zalvavan.modules.smack.brower;

class ImageLoadRunnable implements Runnable {
   final BaseDataImageBrowerActivity activity;

   ImageLoadRunnable(BaseDataImageBrowerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.images = this.activity.loadImageList();
      this.activity.sendHandlerMessage(1000);
   }
}
