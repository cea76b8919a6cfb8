/*
 * Glide listener for gif pages that hides the page's progress bar once the gif is ready. Both
 * callbacks return false, so Glide still applies its own handling: on success it sets the drawable
 * on the target, and on failure it runs its default error path.
 */
package com.zalvavan.modules.smack.brower;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifLoadListener implements RequestListener<String, GifDrawable> {
   final BaseDataImageBrowerAdapter adapter;
   final ProgressBar bar;

   GifLoadListener(BaseDataImageBrowerAdapter adapter, ProgressBar bar) {
      this.adapter = adapter;
      this.bar = bar;
   }

   @Override
   public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
      this.bar.setVisibility(View.GONE);
      return false;
   }
}
