package com.albetia.utils.view.scaleimage;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The zoom of {@link ScaleImageView} is PhotoView's attacher; this names its tap listener.
 */
public class ScaleImageAttacher {

	/**
	 * Adds no methods; any PhotoViewAttacher tap listener works here.
	 */
	public interface OnViewTapListener extends PhotoViewAttacher.OnViewTapListener {
	}
}
