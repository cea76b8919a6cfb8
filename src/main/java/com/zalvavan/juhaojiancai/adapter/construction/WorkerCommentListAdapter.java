/*
 * Binds comment records to rows that show the commenter's avatar, nickname, time, text, a star
 * rating and an optional image gallery. When built with isShowBuy true, only the last row shows a
 * buy view. Its clicks are passed with the row position to the AdapterViewClickListener given to
 * the four-argument constructor, and are ignored when none was given. Row views are inflated once
 * and their children cached in a ViewHolder tag for reuse.
 */
package com.zalvavan.juhaojiancai.adapter.construction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.construction.CommentListModel;
import com.zalvavan.juhaojiancai.view.CommentGalleryLayout;
import com.zalvavan.juhaojiancai.view.MyRatingBar;

import java.util.List;

/**
 *
 * 工人或者老板评论
 * @ClassName: WorkerCommentListAdapter
 * 
 */
public class WorkerCommentListAdapter extends HHBaseAdapter<CommentListModel> {

	/**
	 * Set by both constructors; it decides whether the final row shows the buy view.
	 */
	private boolean isShowBuy;
	/**
	 * Stays null with the three-argument constructor, in which case buy clicks do nothing.
	 */
	private AdapterViewClickListener listener;

	public WorkerCommentListAdapter(Context context, List<CommentListModel> list, boolean isShowBuy) {
		super(context, list);
		this.isShowBuy = isShowBuy;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.list_item_commonfy, null);

			holder.headImageView = ViewUtils.findViewById(convertView, R.id.head_iv);
			holder.nickTextView = ViewUtils.findViewById(convertView, R.id.nick_name_tv);
			holder.timeTextView = ViewUtils.findViewById(convertView, R.id.comment_time_tv);
			holder.contentTextView = ViewUtils.findViewById(convertView, R.id.comment_content_tv);
			holder.ratingBar = ViewUtils.findViewById(convertView, R.id.score_mrb);
			holder.galleryLinearLayout = ViewUtils.findViewById(convertView, R.id.gallery_cgl);
			holder.buyTextView = ViewUtils.findViewById(convertView, R.id.buy_worker_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row may still carry the other
		// state; with 5 comments, only position 4 shows the buy view.
		if (position == getList().size()-1 && isShowBuy) {
			holder.buyTextView.setVisibility(View.VISIBLE);
		}else {
			holder.buyTextView.setVisibility(View.GONE);
		}

		CommentListModel model = getList().get(position);
		holder.nickTextView.setText(model.getNick_name());
		holder.timeTextView.setText(model.getAdd_time());// 时间
		holder.contentTextView.setText(model.getComment_content());

		// Zero is passed as the parser fallback, and any non-positive result is clamped to 0, so
		// the rating bar never gets a negative value; for example, "-1" becomes 0.
		float score = NumberParser.parseFloat(model.getScore(), 0);
		if (score <= 0.0){

			score = 0;
		}
		holder.ratingBar.setStar(score);
		
		ImageLoader.getInstance().loadCircleImage(getContext(), R.drawable.icon_default_head, model.getHead_img(), holder.headImageView);
		
		// A null or empty gallery list hides the gallery view; otherwise the gallery is laid out
		// with column spacing 10 against the full screen width.
		if (model.getComment_gallery_list() != null && model.getComment_gallery_list().size()>0) {
			holder.galleryLinearLayout.setVisibility(View.VISIBLE);
			holder.galleryLinearLayout.setColumnSpacing(10);
			int width = ScreenUtils.getScreenWidth(getContext());
			holder.galleryLinearLayout.setGalleryList(model.getComment_gallery_list(),width);
		}else {
			holder.galleryLinearLayout.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, so a recycled view reports the position it
		// shows now, not the one it was first created for.
		holder.buyTextView.setOnClickListener(new OnAdapterViewClickListener(position));
		return convertView;
	}
	private class OnAdapterViewClickListener implements View.OnClickListener {

		int position;
		private OnAdapterViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.adapterViewClick(position, v);
			}
		}
	}

	private class ViewHolder {
		ImageView headImageView;
		MyRatingBar ratingBar;
		TextView nickTextView;
		TextView timeTextView;
		TextView contentTextView;
		CommentGalleryLayout galleryLinearLayout;
		TextView buyTextView;
	}

	/**
	 * This is the only constructor that sets the click listener, so buy clicks reach a callback
	 * only when built this way.
	 */
	public WorkerCommentListAdapter(Context context, List<CommentListModel> list, boolean isShowBuy,
									AdapterViewClickListener listener) {
		super(context, list);
		this.isShowBuy = isShowBuy;
		this.listener = listener;
	}

}
