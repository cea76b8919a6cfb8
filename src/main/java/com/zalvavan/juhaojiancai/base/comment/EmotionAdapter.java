/*
 * Supplies one page of the emoji grid by reading a single row of EmotionUtils.emotions chosen by
 * page index.
 */
package com.zalvavan.juhaojiancai.base.comment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.albetia.hhbaseutils.DensityUtils;
import com.zalvavan.juhaojiancai.R;

/**
 * 相当于每一页的adapter
 *
 */
@SuppressLint("ViewHolder")
public class EmotionAdapter extends BaseAdapter {

	/**
	 * 当前页的表情图片资源
	 */
	private int[] emotions;

	public EmotionAdapter(int page) {
		// The page must be a valid row index of EmotionUtils.emotions, which the pager bounds to 0
		// through 4.
		this.emotions = EmotionUtils.emotions[page];
	}

	@Override
	public int getCount() {
		return emotions.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every cell, ignoring convertView. Each cell gets a fixed 35dp
		// height.
		convertView = View.inflate(parent.getContext(), R.layout.emotion_item, null);
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(parent.getContext(), 35)));
		ImageView imageView = convertView.findViewById(R.id.iv_emotion_image);
		imageView.setImageResource(emotions[position]);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return convertView;
	}
}
