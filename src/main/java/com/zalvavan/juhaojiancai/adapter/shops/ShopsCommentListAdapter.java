/*
 * Fills a merchant comment row with nickname, time, text, a star rating parsed from the score
 * string, a round avatar with a default head image, and a photo gallery shown only when the
 * comment has images. Rows are recycled through a holder kept in the view tag. Every field,
 * gallery visibility included, is set on each bind, so nothing from the comment previously shown
 * in that row is left behind.
 */
package com.zalvavan.juhaojiancai.adapter.shops;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.shops.ShopsCommentListModel;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.view.CommentGalleryLayout;
import com.zalvavan.juhaojiancai.view.MyRatingBar;

import java.util.List;

/**
 * 文件：商家评论列表
 */
public class ShopsCommentListAdapter extends HHBaseAdapter<ShopsCommentListModel> {

	public ShopsCommentListAdapter(Context context, List<ShopsCommentListModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_shops_detail_comment, null);
			holder.headImageView = ViewUtils.findViewById(convertView, R.id.iv_comment_list_head);
			holder.nickTextView = ViewUtils.findViewById(convertView, R.id.tv_comment_list_nick);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.tv_comment_list_time);
			holder.contentTextView = ViewUtils.findViewById(convertView, R.id.tv_comment_content);
			holder.ratingBar = ViewUtils.findViewById(convertView, R.id.rb_star);
			holder.galleryLinearLayout = ViewUtils.findViewById(convertView, R.id.ll_top);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopsCommentListModel model = getList().get(position);
		holder.nickTextView.setText(model.getNick_name());
		holder.timeTextView.setText(model.getAdd_time());
		holder.contentTextView.setText(model.getComment());
		// Any parsed value at or below zero is set to zero, so the rating bar never receives a
		// negative star count.
		float number = NumberParser.parseFloat(model.getScore(), 0);
		if (number <= 0){
			number = 0;
		}
		holder.ratingBar.setStar(number);
		ImageLoader.getInstance().loadCircleImage(getContext(), R.drawable.person_head, model.getHead_img(), holder.headImageView);
		// A null list and an empty list both hide the gallery; the GONE branch matters because a
		// recycled row may still be showing the previous comment's photos.
		if(model.getComment_img_list()!=null&&model.getComment_img_list().size()>0) {
			holder.galleryLinearLayout.setVisibility(View.VISIBLE);
			holder.galleryLinearLayout.setColumnSpacing(10);
			// The gallery receives the full screen width and a column spacing of 10; how it splits
			// that width among images is left to the gallery view.
			int width = ScreenUtils.getScreenWidth(getContext());
			holder.galleryLinearLayout.setGalleryList(model.getComment_img_list(),width);
		}else {
			holder.galleryLinearLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder{
		ImageView headImageView;
		TextView nickTextView;
		TextView timeTextView;
		TextView contentTextView;
		MyRatingBar ratingBar;
		CommentGalleryLayout galleryLinearLayout;

	}
}
