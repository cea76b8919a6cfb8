package com.albetia.hhbaseutils.imp;

import android.view.View;

/**
 * A top bar that a page shows above its content.
 */
public interface HHTopViewManagerImp {

	/** The whole bar view. */
	View getTopLayout();
}
