package com.albetia.hhbaseutils.model;

/**
 * State of a data page: loading, content shown, request failed, or nothing to show.
 */
public enum HHLoadState {
	/**
	 * Only SUCCESS hides the load view; only LOADING calls onPageLoad.
	 */
	LOADING, SUCCESS, FAILED, NODATA
}
