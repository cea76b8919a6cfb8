/*
 * Moves a page through its load states. For LOADING, FAILED and NODATA it lays one shared overlay
 * (image plus text) over the page's content container; for SUCCESS it removes it. Entering LOADING
 * also calls the loader's onPageLoad, which should answer later with another state. The first
 * SUCCESS builds the content through initView, initValues and initListeners, in that order, and
 * later successes only lift the overlay. Per-state images, texts and click settings live in enum
 * maps that showLoadView reads for the current state.
 */
package com.albetia.hhbaseutils.manager;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.imp.HHLoadViewImp;
import com.albetia.hhbaseutils.imp.HHPageBaseOper;
import com.albetia.hhbaseutils.model.HHLoadState;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a page's load state: a loading, failed or no-data view over the content container, and
 * the content itself, created on the first success.
 */
public class HHLoadViewManager {

	private final HHPageBaseOper page;
	private final HHLoadViewImp loader;
	private final View loadView;
	private final ImageView loadImage;
	private final TextView loadText;
	/**
	 * Null until the first changeLoadState. The setters compare against it so they refresh the
	 * overlay only when their state is the one on screen.
	 */
	private HHLoadState state;
	/** Whether the content view has been created (on the first success). */
	private boolean contentCreated;
	private final Map<HHLoadState, View.OnClickListener> listeners = new EnumMap<HHLoadState, View.OnClickListener>(HHLoadState.class);
	/**
	 * True means only the image takes the click, not the whole overlay. A missing entry counts as
	 * false.
	 */
	private final Map<HHLoadState, Boolean> justImage = new EnumMap<HHLoadState, Boolean>(HHLoadState.class);
	/**
	 * The constructor fills defaults for the three overlay states only.
	 */
	private final Map<HHLoadState, Integer> images = new EnumMap<HHLoadState, Integer>(HHLoadState.class);
	private final Map<HHLoadState, String> texts = new EnumMap<HHLoadState, String>(HHLoadState.class);

	public HHLoadViewManager(HHPageBaseOper page, HHLoadViewImp loader) {
		this.page = page;
		this.loader = loader;
		loadView = View.inflate(page.getPageContext(), R.layout.hh_include_base_loadding, null);
		loadImage = (ImageView) loadView.findViewById(R.id.hh_img_loadding);
		loadText = (TextView) loadView.findViewById(R.id.hh_tv_loadding);
		images.put(HHLoadState.LOADING, R.drawable.hh_loadding_anim);
		images.put(HHLoadState.FAILED, R.drawable.hh_loadding_error);
		images.put(HHLoadState.NODATA, R.drawable.hh_loadding_no_data);
		texts.put(HHLoadState.LOADING, page.getPageContext().getString(R.string.hh_loading));
		texts.put(HHLoadState.FAILED, page.getPageContext().getString(R.string.hh_load_failed));
		texts.put(HHLoadState.NODATA, page.getPageContext().getString(R.string.hh_no_data));
	}

	public void changeLoadState(HHLoadState newState) {
		state = newState;
		if (newState == HHLoadState.SUCCESS) {
			if (!contentCreated) {
				contentCreated = true;
				// The content goes in before initValues and initListeners so they can find its
				// views. contentCreated is set before these calls, so a SUCCESS raised from inside
				// them does not build the content twice.
				page.setBaseView(page.initView());
				page.initValues();
				page.initListeners();
			}
			removeLoadView();
			return;
		}
		// The overlay is in place before onPageLoad runs. A loader that answers at once with
		// SUCCESS therefore removes an overlay that is already showing.
		showLoadView();
		if (newState == HHLoadState.LOADING) {
			loader.onPageLoad();
		}
	}

	/**
	 * Sets what a click on the failed or no-data view does; without one, the failed view reloads
	 * and the no-data view does nothing.
	 *
	 * @param justImage true: only the image takes the click
	 */
	public void setLoadViewClickListener(HHLoadState forState, View.OnClickListener listener, boolean justImage) {
		if (forState == HHLoadState.FAILED || forState == HHLoadState.NODATA) {
			listeners.put(forState, listener);
			this.justImage.put(forState, justImage);
			// Refreshes at once when this state is on screen, so the new handler works without
			// another state change.
			if (forState == state) showLoadView();
		}
	}

	/**
	 * Sets the image and text shown for a state; 0 or null keeps the default.
	 */
	public void setLoadViewInfo(HHLoadState forState, int drawableRes, String msg) {
		if (drawableRes != 0) images.put(forState, drawableRes);
		if (msg != null) texts.put(forState, msg);
		if (forState == state) showLoadView();
	}

	private void showLoadView() {
		Drawable old = loadImage.getDrawable();
		// The old image may be the running loading animation. It is stopped before being replaced.
		if (old instanceof AnimationDrawable) ((AnimationDrawable) old).stop();
		loadImage.setImageResource(images.get(state));
		loadText.setText(texts.get(state));
		Drawable image = loadImage.getDrawable();
		if (image instanceof AnimationDrawable) ((AnimationDrawable) image).start();
		View.OnClickListener listener = listeners.get(state);
		// FAILED with no listener set gets a ReloadClickListener, so a tap returns to LOADING and
		// calls onPageLoad again. NODATA with none stays unclickable.
		if (listener == null && state == HHLoadState.FAILED) {
			listener = new ReloadClickListener(this);
		}
		boolean onImage = Boolean.TRUE.equals(justImage.get(state));
		// At most one of the two views carries the listener: with justImage the overlay gets null
		// and the image gets the listener, otherwise the reverse. Clickable is set explicitly
		// because setting a null listener does not clear it.
		loadView.setOnClickListener(onImage ? null : listener);
		loadView.setClickable(listener != null && !onImage);
		loadImage.setOnClickListener(onImage ? listener : null);
		loadImage.setClickable(onImage && listener != null);
		FrameLayout container = page.getBaseContainerLayout();
		// The overlay is added only if this container does not already hold it, so repeated calls
		// reuse it. Added after the content, which setBaseView puts at index 0, it lies on top.
		if (loadView.getParent() != container) {
			container.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	private void removeLoadView() {
		Drawable image = loadImage.getDrawable();
		if (image instanceof AnimationDrawable) ((AnimationDrawable) image).stop();
		// The overlay is detached from its parent but kept for the next non-success state.
		if (loadView.getParent() != null) ((ViewGroup) loadView.getParent()).removeView(loadView);
	}
}
