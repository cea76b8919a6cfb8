package com.albetia.utils.view.scaleimage;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * An image view that zooms: pinch, double tap, drag when zoomed (PhotoView); a single tap goes to
 * the {@link ScaleImageAttacher.OnViewTapListener}.
 */
public class ScaleImageView extends PhotoView {

	public ScaleImageView(Context context) {
		super(context);
	}

	/**
	 * Only passes through to PhotoView; this constructor is the one layout inflation calls.
	 */
	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
