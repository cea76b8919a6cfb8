/*
 * Switches the search button's label as the input text changes: cancel while the trimmed text is
 * empty, search otherwise.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalvavan.juhaojiancai.R;

/**
 * 当editText的文字变化后 描述
 *
 */
class SearchTextWatcher implements TextWatcher {

	final ShopsSearchGoodsActivity activity;

	SearchTextWatcher(ShopsSearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The watcher detaches itself while it updates the button and reattaches afterwards, so it
		// stays registered exactly once on the input.
		activity.searchInput.removeTextChangedListener(this);
		if (TextUtils.isEmpty(s.toString().trim())) {
			activity.searchButton.setText(R.string.cancel);
		} else {
			activity.searchButton.setText(R.string.search);
		}
		activity.searchInput.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
